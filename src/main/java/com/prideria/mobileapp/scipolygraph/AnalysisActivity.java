/*
 * Full-screen video player screen. onCreate measures the display, points file at the app folder on
 * external storage, links the MediaController and VideoView to each other, and plays the path
 * given in the "playVideo" intent extra. The button checks storage and lists the folder's .mp4
 * files in a dialog, and picking one passes its full path to play. Flings anywhere on the activity
 * go through the gesture detector to PublicData.showSciPolygraphTip.
 */
package com.prideria.mobileapp.scipolygraph;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.MediaController;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.VideoView;

import java.io.File;
import java.io.FilenameFilter;

public class AnalysisActivity extends Activity {
	//界面控件
	VideoView videoView;
	MediaController mController;
	Button button;
	/**
	 * Sizes in pixels, set once in onCreate; list rows are sized from the height, and the width
	 * goes to the fling tip.
	 */
	private float displayWidth;
	private float displayHeight;
	// <外部存储>/SciPolygraph/
	File file;
	private GestureDetector detector;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, so these window calls come first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);// 全屏
		getWindow().setFormat(PixelFormat.TRANSLUCENT);// 使播放视频框透明
		setContentView(R.layout.activity_analysis);

		WindowManager wm = this.getWindowManager();
		Display display = wm.getDefaultDisplay();  
		DisplayMetrics dm = new DisplayMetrics();  
		display.getMetrics(dm);
		displayWidth=dm.widthPixels;
		displayHeight=dm.heightPixels;

		videoView = (VideoView) findViewById(R.id.video);
		button=(Button)findViewById(R.id.analysisOther);

		mController = new MediaController(this);

		file = new File(Environment.getExternalStorageDirectory()
				.toString() + "/" + PublicData.appName + "/");  
		//创建手势检测器
		detector = new GestureDetector(this, new GestureListener());
		
		// The link runs both ways so the controller's buttons drive this VideoView.
		videoView.setMediaController(mController);
		mController.setMediaPlayer(videoView);
		videoView.requestFocus();
		// play starts only if the file exists, so a path to a missing file leaves the view empty.
		play(getIntent().getStringExtra("playVideo"));
		
		PublicData.HelpDialogShow(this, AnalysisActivity.this, "分析视频时手机要记得横着拿哦!");
		
		button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The checks run in order: storage mounted, folder exists, then at least one .mp4.
				// Each failure shows a help dialog instead of the list.
				if (!Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					PublicData.HelpDialogShow(AnalysisActivity.this,
							AnalysisActivity.this, "SD卡不存在，请插入SD卡!");
				} else if (!file.exists()) {
					PublicData.HelpDialogShow(AnalysisActivity.this,
							AnalysisActivity.this, "没有其他视频!");
				} else {
					// The filter keeps names ending exactly in ".mp4", and case counts. list
					// returns bare names, not paths.
					String[] fileList = file.list(new FilenameFilter() {
						@Override
						public boolean accept(File dir, String filename) {
							return filename.endsWith(".mp4");							
						}
					});
					
					// File.list returns null when the folder can't be read as a directory, so null
					// is treated like an empty list.
					if(fileList==null||fileList.length==0){
						PublicData.HelpDialogShow(AnalysisActivity.this,
								AnalysisActivity.this, "没有其他视频!");
					}else{
						makeListViewDialog(fileList);
					}
				}
			}
		});
	}

	/**
	 * Shows a dialog that can't be cancelled by back or an outside touch, so only the exit button
	 * or picking a video closes it.
	 */
	public void makeListViewDialog(final String[] fileList) {

		TableLayout listDialogXML = (TableLayout) getLayoutInflater().inflate(
				R.layout.dialog_videolist, null);
		Button button = (Button) listDialogXML
				.findViewById(R.id.listDialogButton);
		ListView listView = (ListView) listDialogXML
				.findViewById(R.id.listDialogListView);
		final String strTitle = "请选择视频!";

		button.setText("退出");

		BaseAdapter adapter = new BaseAdapter() {
			@Override
			public int getCount() {
				return fileList.length;
			}

			@Override
			public Object getItem(int position) {
				return null;
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			// setBackground needs a newer API level than getDrawable(int), hence the two
			// suppressions.
			@SuppressLint("NewApi")
			@SuppressWarnings("deprecation")
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				TextView text = new TextView(AnalysisActivity.this);
				// Row sizes come from the display height. For a height of 720, 720/5.5 = 130.9
				// gives a row height of 130, the width is 360, and 720*0.023 = 16.56 gives a text
				// size of 16 sp.
				text.setHeight((int) (displayHeight / 5.5));
				text.setWidth((int) (displayHeight * 0.5));
				text.setText(fileList[position]);
				text.setGravity(Gravity.CENTER);
				text.setTextSize((int) (displayHeight * 0.023));
				// 设置背景
				text.setBackground(getResources().getDrawable(
						R.drawable.button_selector));
				return text;
			}
		};

		listView.setAdapter(adapter);
		// 创建要显示的提示框Builder
		AlertDialog.Builder listDialogBuilder = new AlertDialog.Builder(this);
		listDialogBuilder.setTitle(strTitle);
		listDialogBuilder.setIcon(R.drawable.ic_launcher);
		listDialogBuilder.setView(listDialogXML);
		// The dialog is created before the listeners are attached because both listeners close it
		// through this final reference.
		final AlertDialog listDialog = listDialogBuilder.create();
		listDialog.setCancelable(false);
		listDialog.setCanceledOnTouchOutside(false);
		listDialog.show();

		button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				listDialog.dismiss();
			}
		});

		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// fileList holds bare names, so the folder path and "/" are put in front.
				play(file.toString()+"/"+fileList[position]);
				listDialog.dismiss();
			}
		});
	}
	
	//播放视频文件
	public void play(String strPath) {
		// Sets the path and starts playback. If the file is missing it does nothing, so the video
		// already playing keeps going.
		File video = new File(strPath);
		if (video.exists()) {
			videoView.setVideoPath(video.getAbsolutePath());
			videoView.start();
		} 
	}
	
	//手势检测
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every touch goes to the detector; only onFling in the listener does anything.
		return detector.onTouchEvent(event);
	}
	class GestureListener implements OnGestureListener{
		@Override
		public boolean onDown(MotionEvent e) {
			return false;
		}
		@Override
		public void onLongPress(MotionEvent e) {
		}
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
				float distanceY) {
			return false;
		}
		@Override
		public void onShowPress(MotionEvent e) {
		}
		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			return false;
		}
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			// Returning true marks the fling as handled.
			PublicData.showSciPolygraphTip(e1, e2, displayWidth,AnalysisActivity.this);
			return true;
		}
	}
}
