/*
 * Shows a full-screen camera preview with start, stop and analysis buttons, and a fling anywhere
 * on the screen shows a direction tip. The mediaRecorder field is the only state the buttons
 * share. startRecord creates it, stopRecord releases and nulls it, and both the analysis button
 * and onPause call stopRecord first. So at most one recorder exists, and none is still held once
 * the screen is left. The analysis button passes videoPath, which stays PublicData.nouse until a
 * recording has started.
 */
package com.prideria.mobileapp.scipolygraph;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.GestureDetector;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.prideria.mobileapp.pub.PublicView;

import java.io.File;
import java.io.IOException;

/**
 * Records the other person's eyes with the camera into <external storage>/SciPolygraph/ and hands
 * the file last recorded to AnalysisActivity as the "playVideo" extra.
 */
public class RecordActivity extends Activity {
	//界面控件
	SurfaceView surfaceView;
	Button buttonStart;
	Button buttonStop;
	Button buttonAnalysis;
	/**
	 * Non-null from a start press until stopRecord. A non-null value makes startRecord return at
	 * once, and startRecord nulls it again when prepare throws IOException.
	 */
	MediaRecorder mediaRecorder;
	/**
	 * Screen width in pixels, read once in onCreate and handed to the swipe tip so the fling
	 * distance is judged against it.
	 */
	private float displayWidth;
	// <外部存储>/SciPolygraph/
	File file;
	// 最后录制的视频, PublicData.nouse when none was recorded
	String videoPath = PublicData.nouse;
	private GestureDetector detector;

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);// 全屏
		getWindow().setFormat(PixelFormat.TRANSLUCENT);// 使预览框透明
		setContentView(R.layout.activity_record);

		WindowManager wm = this.getWindowManager();
		Display display = wm.getDefaultDisplay();  
		DisplayMetrics dm = new DisplayMetrics();  
		display.getMetrics(dm);
		displayWidth=dm.widthPixels;

		surfaceView = (SurfaceView) findViewById(R.id.surfaceview);
		buttonStart = (Button) findViewById(R.id.start);
		buttonStop = (Button) findViewById(R.id.stop);
		buttonAnalysis = (Button) findViewById(R.id.analysis);
		// Needed for the camera preview before API level 11.
		surfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

		// Only the path is built here; startRecord creates the folder on first use, after it has
		// checked that storage is mounted.
		file = new File(Environment.getExternalStorageDirectory()
				.toString() + "/" + PublicData.appName + "/");
		//创建手势检测器
		detector = new GestureDetector(this, new GestureListener());

		// 开始录制
		buttonStart.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startRecord();
			}
		});

		// 停止录制
		buttonStop.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				stopRecord();
			}
		});

		// 分析视频
		buttonAnalysis.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Stopping first ends a running recording before its path is handed on. With
				// nothing recorded yet, the extra carries PublicData.nouse.
				stopRecord();
				Bundle bundle = new Bundle();
				bundle.putString("playVideo", videoPath);
				Intent intent = new Intent(RecordActivity.this,
						AnalysisActivity.class);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
	}

	//录制视频文件: <外部存储>/SciPolygraph/<当前时间>.mp4
	public void startRecord() {
		// 录制中
		if (mediaRecorder != null) {
			return;
		}
		// Without mounted storage a help dialog is shown and no recorder is created, so
		// mediaRecorder stays null.
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			PublicData.HelpDialogShow(RecordActivity.this,
					RecordActivity.this, "SD卡不存在，请插入SD卡!");
			return;
		}
		if (!file.exists()) {
			file.mkdirs();
		}
		// The file name is PublicData.getCurrentTimeAsStr() followed by .mp4, inside the folder
		// created just above.
		String strPath = file.toString() + "/" + PublicData.getCurrentTimeAsStr() + ".mp4";

		// MediaRecorder needs this order: sources before the output format, the format before
		// encoders and output file, and prepare before start. Otherwise it throws
		// IllegalStateException.
		mediaRecorder = new MediaRecorder();
		mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
		mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
		mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
		mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		mediaRecorder.setOutputFile(strPath);
		// The preview is drawn on the surface view, which is why the window format was made
		// translucent in onCreate.
		mediaRecorder.setPreviewDisplay(surfaceView.getHolder().getSurface());
		try {
			mediaRecorder.prepare();
			mediaRecorder.start();
			videoPath = strPath;
		} catch (IOException e) {
			// The failed recorder is released and cleared so a later start press can try again.
			mediaRecorder.release();
			mediaRecorder = null;
			PublicView.ToastShow(this, "录制失败!");
		}
	}

	//停止录制
	public void stopRecord() {
		if (mediaRecorder != null) {
			// Runs only when a recorder exists, so a stop press with nothing recording does
			// nothing. Nulling the field lets start work again.
			mediaRecorder.stop();
			mediaRecorder.release();
			mediaRecorder = null;
		}
	}

	@Override
	protected void onPause() {
		// The camera is freed whenever the screen is left.
		stopRecord();
		super.onPause();
	}

	//手势检测
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every touch on the activity goes to the gesture detector, and its result is returned as
		// whether the event was handled.
		return detector.onTouchEvent(event);
	}
	class GestureListener extends SimpleOnGestureListener{
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			// The velocities are ignored; only the two events' positions and the screen width
			// decide the tip.
			PublicData.showSciPolygraphTip(e1, e2, displayWidth,RecordActivity.this);
			return true;
		}
	}
}
