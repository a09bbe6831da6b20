/*
 * Tests the SetActivity menu. The two radio buttons must set PublicData's handedness and show it,
 * also in a menu opened afterwards. Three help buttons each open a dialog titled with the app
 * name, whose text holds a given phrase and whose 我知道了 button closes it. The remaining buttons
 * start RecordActivity, start AnalysisActivity with PublicData.nouse as playVideo, and finish the
 * menu.
 */
package com.prideria.mobileapp.scipolygraph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SetActivityTest {
	private SetActivity activity;

	@Before
	public void openMenu() {
		activity = Robolectric.buildActivity(SetActivity.class).setup().get();
	}

	/**
	 * Handedness is held in PublicData and outlives the activity, so it is reset after each test.
	 */
	@After
	public void rightHanded() {
		PublicData.setIsNormal(true);
	}

	/**
	 * Returns the checked state of radio button 1 and then radio button 2.
	 */
	private static boolean[] handedness(SetActivity screen) {
		return new boolean[] {
				((RadioButton) screen.findViewById(R.id.setActivityRadioButton1)).isChecked(),
				((RadioButton) screen.findViewById(R.id.setActivityRadioButton2)).isChecked()};
	}

	@Test
	public void radioButtonsSetAndShowTheHandedness() {
		// At first button 2 is checked, which is the right-handed default that @After restores.
		assertTrue(handedness(activity)[1] && !handedness(activity)[0]);
		activity.findViewById(R.id.setActivityRadioButton1).performClick();
		assertFalse(PublicData.getIsNormal());
		assertTrue(handedness(activity)[0] && !handedness(activity)[1]);
		// A menu opened later shows the current choice.
		SetActivity again = Robolectric.buildActivity(SetActivity.class).setup().get();
		assertTrue(handedness(again)[0] && !handedness(again)[1]);
		activity.findViewById(R.id.setActivityRadioButton2).performClick();
		assertTrue(PublicData.getIsNormal());
		assertTrue(handedness(activity)[1] && !handedness(activity)[0]);
	}

	@Test
	public void helpButtonsOpenTheHelpDialogUntilItsButtonIsPressed() {
		int[] buttons = {R.id.setActivityButton1, R.id.setActivityButton2, R.id.setActivityButton6};
		// Each phrase is only part of its dialog's message, so it is matched with contains.
		String[] texts = {"科学测谎仪的原理", "进入录制视频页面", "欢迎推荐"};
		for (int i = 0; i < buttons.length; i++) {
			activity.findViewById(buttons[i]).performClick();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(dialog.isShowing());
			assertEquals(activity.getString(R.string.app_name), shadowOf(dialog).getTitle().toString());
			TextView text = (TextView) dialog.findViewById(R.id.helpDialogTextView);
			assertTrue(text.getText().toString().contains(texts[i]));
			Button ok = (Button) dialog.findViewById(R.id.helpDialogButton);
			assertEquals("我知道了", ok.getText().toString());
			ok.performClick();
			assertFalse(dialog.isShowing());
		}
	}

	@Test
	public void buttonsOpenRecordingAndAnalysisAndExit() {
		activity.findViewById(R.id.setActivityButton3).performClick();
		assertEquals(RecordActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(R.id.setActivityButton4).performClick();
		Intent analysis = shadowOf(activity).getNextStartedActivity();
		assertEquals(AnalysisActivity.class.getName(), analysis.getComponent().getClassName());
		assertEquals(PublicData.nouse, analysis.getStringExtra("playVideo"));
		assertFalse(activity.isFinishing());
		activity.findViewById(R.id.setActivityButton5).performClick();
		assertTrue(activity.isFinishing());
	}
}
