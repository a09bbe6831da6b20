/*
 * Opens AnalysisActivity with a playVideo extra in two tests. The first gives an existing file. It
 * expects the hold-sideways help text, the video view set to that path and started, and a
 * rightward fling toasting PublicData.right. The second opens with PublicData.nouse and presses
 * the other-videos button in each case: storage unmounted, no SciPolygraph entry, a plain file of
 * that name, a folder with no mp4, and two mp4 files. The mp4 files are listed in a dialog, where
 * a pick plays the file and the exit button closes it.
 */
package com.prideria.mobileapp.scipolygraph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class AnalysisActivityTest {
	/**
	 * Builds the activity through its full setup with only the playVideo extra. RecordActivityTest
	 * also uses latestHelpText below.
	 */
	static AnalysisActivity open(String playVideo) {
		Intent intent = new Intent().putExtra("playVideo", playVideo);
		return Robolectric.buildActivity(AnalysisActivity.class, intent).setup().get();
	}

	/**
	 * Reads the help layout's text view from the latest alert dialog, so a dialog must have been
	 * shown before it is called.
	 */
	static String latestHelpText() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return ((TextView) dialog.findViewById(R.id.helpDialogTextView)).getText().toString();
	}

	@Test
	public void opensWithItsHelpAndPlaysAnExistingVideoAndTipsOnAFling() throws Exception {
		File video = new File(Environment.getExternalStorageDirectory(), "given.mp4");
		assertTrue(video.createNewFile());
		AnalysisActivity activity = open(video.getPath());
		assertEquals("分析视频时手机要记得横着拿哦!", latestHelpText());
		assertEquals(video.getAbsolutePath(), shadowOf(activity.videoView).getVideoPath());
		assertEquals(ShadowVideoView.START, shadowOf(activity.videoView).getCurrentVideoState());

		// The fling moves 200 px to the right at the same height, and both velocities are zero.
		activity.new GestureListener().onFling(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 100, 0),
				MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 200, 100, 0), 0, 0);
		assertEquals(PublicData.right, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void otherVideosAreListedFromTheSdCardAndPlayedWhenPicked() throws Exception {
		AnalysisActivity activity = open(PublicData.nouse);
		assertEquals(null, shadowOf(activity.videoView).getVideoPath());
		Button other = (Button) activity.findViewById(R.id.analysisOther);
		other.performClick();
		assertEquals("SD卡不存在，请插入SD卡!", latestHelpText());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		other.performClick();
		assertEquals("没有其他视频!", latestHelpText());
		File folder = new File(Environment.getExternalStorageDirectory(), "SciPolygraph");
		assertTrue(folder.createNewFile());
		// Reset clears the latest dialog, so the next assertion reads a dialog shown by this press
		// and not one left from the previous press.
		ShadowAlertDialog.reset();
		other.performClick();
		assertEquals("没有其他视频!", latestHelpText());
		assertTrue(folder.delete() && folder.mkdirs());
		assertTrue(new File(folder, "notes.txt").createNewFile());
		ShadowAlertDialog.reset();
		other.performClick();
		assertEquals("没有其他视频!", latestHelpText());

		assertTrue(new File(folder, "a.mp4").createNewFile());
		assertTrue(new File(folder, "b.mp4").createNewFile());
		other.performClick();
		AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
		ListView listView = (ListView) list.findViewById(R.id.listDialogListView);
		ListAdapter adapter = listView.getAdapter();
		assertEquals(2, adapter.getCount());
		// The list order is not fixed, so the names are compared as a set and the click below uses
		// whichever name sits at position 1.
		String[] names = new String[2];
		for (int i = 0; i < 2; i++) {
			names[i] = ((TextView) adapter.getView(i, null, listView)).getText().toString();
		}
		assertEquals(new HashSet<String>(Arrays.asList("a.mp4", "b.mp4")), new HashSet<String>(Arrays.asList(names)));
		listView.performItemClick(null, 1, 1);
		// Picking item 1 must play folder/names[1] and close the list dialog.
		assertEquals(new File(folder, names[1]).getPath(), shadowOf(activity.videoView).getVideoPath());
		assertFalse(list.isShowing());

		other.performClick();
		list = ShadowAlertDialog.getLatestAlertDialog();
		Button exit = (Button) list.findViewById(R.id.listDialogButton);
		assertEquals("退出", exit.getText().toString());
		exit.performClick();
		assertFalse(list.isShowing());
	}
}
