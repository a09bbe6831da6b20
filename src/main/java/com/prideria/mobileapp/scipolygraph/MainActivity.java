/*
 * Splash screen. onCreate sets GameView as the content, measures the display, builds a gradient
 * shader and a scaled logo, then starts a Timer. Every 40 ms the timer posts a message to handler
 * on the main thread; each message adds one to initCnt and redraws. After 40 ticks, about 1.6
 * seconds from the first tick at delay 0, it opens SetActivity and finishes. The timer stops in
 * onPause and restarts in onResume unless a dialog flag is set. Touches feed a gesture detector
 * that tracks double taps and flings, and back is ignored.
 */
package com.prideria.mobileapp.scipolygraph;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends Activity {	
	//定时刷新启动画面，计数满后跳转到SetActivity
	private Handler handler=new Handler(){
		// The initFinish check makes messages that arrive after the switch to SetActivity do
		// nothing.
		@Override
		public void handleMessage(Message msg) {
			if(msg.what==TIMER_HANDLER_MSG_WHAT && !initFinish){
				initCnt++;
				if(initCnt>=INIT_FINISH_INTERVAL){
					initFinish=true;
					Intent intent=new Intent(MainActivity.this, SetActivity.class);
					startActivity(intent);
					finish();
				}
				gameView.invalidate();
			}
		}
	};
	/**
	 * Only messages with this what value advance the splash count.
	 */
	private final int TIMER_HANDLER_MSG_WHAT=291;
	/**
	 * Timer period in milliseconds; 40 ticks of 40 ms is about 1.6 seconds of splash.
	 */
	private final int TIME_INTERVAL=40;
	Timer timer;	
	
	//初始化开始
	private boolean initFinish;
	private int initCnt;
	private Shader initTextshader;
	
	//APP的logo	
	private Bitmap initAppMarketLogoBitmap;
	private final float APP_MARKET_LOGO_TIMES_DISPLAY_WIDTH=0.8f;
	
	private float displayWidth;
	private float displayHeight;
	private float displayLength;
	/**
	 * Time and position of the first tap of a possible double tap; a time of 0 means no tap is
	 * pending.
	 */
	private long doubleClickTimeBegin;
	private float doubleClickXBegin;
	private float doubleClickYBegin;
	private final float LINE_TIMES_DISPLAY_LENGTH_MIN=0.02f;
	private final long DOUBLE_CLICK_TIME_INTERVAL_MIN=100;
	private final long DOUBLE_CLICK_TIME_INTERVAL_MAX=500;
	
	private GestureDetector detector;
	private GameView gameView;
	private boolean isMakeSetDialog;
	private boolean isMakeHelpDialog;
	private final int INIT_FINISH_INTERVAL=40;
	Paint paint=new Paint();
	
	/**
	 * Any running timer is cancelled first so ticks never come from two timers. The TimerTask runs
	 * on the timer's own thread, so it only posts a message and leaves drawing to the handler.
	 */
	public void startTimer(){
		if (timer != null) {  
			stopTimer();  
        }  
		if (timer == null) {  
			timer = new Timer();  
			timer.schedule(new TimerTask() {  
				@Override  
				public void run() { 
					handler.sendEmptyMessage(TIMER_HANDLER_MSG_WHAT);  
                }  
			}, 0, TIME_INTERVAL);
        }
	}
	/**
	 * Nulling the timer after cancel lets startTimer create a fresh one, since a cancelled Timer
	 * can't be scheduled again.
	 */
	public void stopTimer(){
		if (timer != null) { 
			timer.cancel();  
			timer = null;  
        }  
	}
	
	/**
	 * Clears the pending tap and both dialog flags; with the flags false, onResume restarts the
	 * timer.
	 */
	public void reset(){
		doubleClickXBegin=0;
		doubleClickYBegin=0;
		doubleClickTimeBegin=0;		
		isMakeSetDialog=false;
		isMakeHelpDialog=false;
	}
	
	/**
	 * The gradient runs from (0,0) to (L,L), where L is 8% of the diagonal, and REPEAT tiles it
	 * across the text. For a 1080x1920 screen the diagonal is about 2203, so L is about 176 px.
	 * With null positions the four colours are spaced evenly.
	 */
	private void shaderInit(){
		float textLength=displayLength*0.08f;
		int[] initTextColor=
			{
				Color.RED,
				Color.GREEN,
				Color.BLUE,
				Color.GRAY
			};
			initTextshader=
			new LinearGradient(0,0,textLength,textLength,initTextColor,
					null,Shader.TileMode.REPEAT);
	}
	
	/**
	 * Scales the logo to 80% of the display width and keeps its aspect ratio. With a width of 1080
	 * the logo is 864 px wide, so a 512x256 source becomes 864x432.
	 */
	private void bitmapInit(){
		Bitmap initAppMarketLogoBitmapTemp= 
				BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher_market);
		float initAppMarketLogoBitmapWidth=APP_MARKET_LOGO_TIMES_DISPLAY_WIDTH*displayWidth;
		float initAppMarketLogoBitmapHeight=initAppMarketLogoBitmapWidth*initAppMarketLogoBitmapTemp.getHeight()/
				initAppMarketLogoBitmapTemp.getWidth();
		initAppMarketLogoBitmap=Bitmap.createScaledBitmap(initAppMarketLogoBitmapTemp, 
				(int)initAppMarketLogoBitmapWidth, (int)initAppMarketLogoBitmapHeight,false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		
		// requestWindowFeature must still come before setContentView, and it does here.
		gameView=new GameView (this);		
		requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);//全屏
		setContentView(gameView);
		
		WindowManager wm = this.getWindowManager();
		Display display = wm.getDefaultDisplay();  
		DisplayMetrics dm = new DisplayMetrics();  
		display.getMetrics(dm);
		displayWidth=dm.widthPixels;
		displayHeight=dm.heightPixels;
		// The diagonal must be set before shaderInit, which reads displayLength; bitmapInit
		// likewise reads displayWidth.
		displayLength=(float)Math.sqrt
			(displayWidth*displayWidth+displayHeight*displayHeight);

		//创建手势检测器
		detector = new GestureDetector(this, new GestureListener());	
		
		shaderInit();		
		bitmapInit();
		
		startTimer();
	}

	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning true with no items added gives an empty options menu.
		return true;
	}
	
	@Override
	protected void onPause() {
		// Stopping the timer here means no ticks pile up while the screen is paused.
		stopTimer();
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		// The timer resumes only while neither dialog flag is set.
		if(!isMakeSetDialog&&!isMakeHelpDialog){
			startTimer();
		}
		super.onResume();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		//将该activity上的触碰事件交给detector处理
		return detector.onTouchEvent(event);
	}
	//手势检测器
	class GestureListener implements OnGestureListener{
		/**
		 * A second down between 100 and 500 ms after the recorded one fires doubleClick and clears
		 * the record. A second down under 100 ms changes nothing, and one after 500 ms becomes the
		 * new first tap. So downs at 1000, 1050 and 1400 ms fire on the third, measured from 1000.
		 * Returning true keeps the detector following the gesture so flings are seen.
		 */
		@Override
		public boolean onDown(MotionEvent e) {
			float doubleClickXEndTemp=e.getX();
			float doubleClickYEndTemp=e.getY();
			long timeSystem=System.currentTimeMillis();
			if(timeSystem-doubleClickTimeBegin<=DOUBLE_CLICK_TIME_INTERVAL_MAX){
				if(timeSystem-doubleClickTimeBegin>=DOUBLE_CLICK_TIME_INTERVAL_MIN){
					doubleClick(doubleClickXBegin,doubleClickYBegin,
							doubleClickXEndTemp,doubleClickYEndTemp);
					
					doubleClickXBegin=0;
					doubleClickYBegin=0;
					doubleClickTimeBegin=0;
				}				
			}else{
				doubleClickXBegin=doubleClickXEndTemp;
				doubleClickYBegin=doubleClickYEndTemp;
				doubleClickTimeBegin=timeSystem;
			}
			return true;
		}
		
		@Override
		public void onLongPress(MotionEvent e) {
		}
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			return false;
		}
		@Override
		public void onShowPress(MotionEvent e) {
		}
		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			return false;
		}		
		/**
		 * Clearing the pending tap stops a swipe's down from counting as the first half of a
		 * double tap. The fling counts only when the stroke is at least 2% of the diagonal, about
		 * 44 px on a 2203 px diagonal, and the splash has finished.
		 */
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			doubleClickXBegin=0;
			doubleClickYBegin=0;
			doubleClickTimeBegin=0;

			float xx1=e1.getX();
			float yy1=e1.getY();
			float xx2=e2.getX();
			float yy2=e2.getY();
			float lineLength=(float)Math.sqrt(
					(xx1-xx2)*(xx1-xx2)+(yy1-yy2)*(yy1-yy2));
			float rectLength=(float)Math.sqrt(
					displayWidth*displayWidth+displayHeight*displayHeight);
			return lineLength>=LINE_TIMES_DISPLAY_LENGTH_MIN*rectLength && initFinish;
		}

		//双击后逻辑处理
		public void doubleClick(float xx1,float yy1,float xx2,float yy2){		
	
		}
	}
		
	//本类的内部类GameView，绘制启动画面
	class GameView extends View {	
		//类的构造方法
		public GameView(Context context) {
			// Focusable so the view can take key input.
			super(context);
			setFocusable(true);//设置是否使用其按键，允许其根据触屏状态进行调整		
		}		
		//重写onDraw方法
		@Override
		public void onDraw(Canvas canvas){
			// The text size is the width divided by the name length plus 4, so with a width of
			// 1080 and an 8-character name it is 90. The x position is twice the size, and the
			// baseline y is (height - size)/2 + size. For a height of 1920 that puts the baseline
			// at 1005, so the text spans roughly 915 to 1005, centred near 960.
			float initTextSize;

				initTextSize=displayWidth/(getResources().
						getString(R.string.app_name).length()+4);//初始化的字体大小
				
				paint.setShader(initTextshader);
				paint.setTextSize(initTextSize);
				canvas.drawText(getResources().getString(R.string.app_name),
						initTextSize*2,(displayHeight-initTextSize)*0.5f+initTextSize, paint);//画方形区域初始字符串
		}
	}

	/**
	 * Left empty so the back key does nothing while the splash is showing.
	 */
	@Override
	public void onBackPressed() {
	}
}
