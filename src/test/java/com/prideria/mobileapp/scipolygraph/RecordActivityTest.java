/*
 * Opens RecordActivity with the intent that the menu's record button starts. The first test mounts
 * storage and checks the following. Start creates the SciPolygraph folder and a camera recorder
 * writing a time-named mp4, and a second start keeps the same recorder. Stop releases it, analysis
 * hands on its path, and both analysis and pausing stop a running recording. The second test
 * leaves storage unmounted and expects the help dialog, no recorder, PublicData.nouse handed to
 * analysis, and a left-up tip for a fling.
 */
package com.prideria.mobileapp.scipolygraph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Environment;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class RecordActivityTest {
	/** Opens the recording screen the way the menu's record button does. */
	static ActivityController<RecordActivity> openFromMenu() {
		SetActivity menu = Robolectric.buildActivity(SetActivity.class).setup().get();
		menu.findViewById(R.id.setActivityButton3).performClick();
		Intent intent = shadowOf(menu).getNextStartedActivity();
		return Robolectric.buildActivity(RecordActivity.class, intent).setup();
	}

	static String analysisVideo(RecordActivity activity) {
		// Presses the analysis button and returns the playVideo extra of the intent it started. It
		// fails unless that intent targets AnalysisActivity.
		activity.findViewById(R.id.analysis).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(AnalysisActivity.class.getName(), next.getComponent().getClassName());
		return next.getStringExtra("playVideo");
	}

	@Test
	public void recordsStopsAndHandsTheFileToAnalysis() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ActivityController<RecordActivity> controller = openFromMenu();
		RecordActivity activity = controller.get();
		activity.findViewById(R.id.start).performClick();
		// The test reads the activity's package-private field, so the field must stay visible to
		// this package.
		MediaRecorder recorder = activity.mediaRecorder;
		ShadowMediaRecorder recorderShadow = shadowOf(recorder);
		assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorderShadow.getState());
		assertEquals(MediaRecorder.VideoSource.CAMERA, recorderShadow.getVideoSource());
		File folder = new File(Environment.getExternalStorageDirectory(), "SciPolygraph");
		assertTrue(folder.isDirectory());
		String path = recorderShadow.getOutputPath();
		// The output path must be the folder, then eight digits, an underscore, six digits and
		// .mp4.
		assertTrue(path, path.matches(folder.getPath() + "/\\d{8}_\\d{6}\\.mp4"));
		activity.findViewById(R.id.start).performClick();
		assertSame(recorder, activity.mediaRecorder);

		activity.findViewById(R.id.stop).performClick();
		assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorderShadow.getState());
		assertEquals(path, analysisVideo(activity));

		// A recording under way is stopped by the analysis button and when the screen is left.
		activity.findViewById(R.id.start).performClick();
		recorderShadow = shadowOf(activity.mediaRecorder);
		// The path handed on belongs to the new recording, and the same press must also have
		// released its recorder.
		assertEquals(recorderShadow.getOutputPath(), analysisVideo(activity));
		assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorderShadow.getState());
		activity.findViewById(R.id.start).performClick();
		recorderShadow = shadowOf(activity.mediaRecorder);
		// Pausing the controller runs onPause, which must release the third recorder.
		controller.pause();
		assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorderShadow.getState());
	}

	@Test
	public void withoutSdCardStartRecordsNothingAndASwipeTips() {
		RecordActivity activity = openFromMenu().get();
		activity.findViewById(R.id.start).performClick();
		assertEquals("SD卡不存在，请插入SD卡!", AnalysisActivityTest.latestHelpText());
		assertNull(activity.mediaRecorder);
		assertEquals(PublicData.nouse, analysisVideo(activity));

		activity.new GestureListener().onFling(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 100, 0),
				MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 0, 0, 0), 0, 0);
		assertEquals(PublicData.left_up, ShadowToast.getTextOfLatestToast());
	}
}
