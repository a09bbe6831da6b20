/*
 * Calls PublicView.DialogShow on a bare activity and checks the latest alert dialog. It must be
 * showing with the given title and message and a positive button labelled 确定, and pressing that
 * button must close it.
 */
package com.prideria.mobileapp.pub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PublicViewTest {
	@Test
	public void dialogShowsTitleMessageAndAnOkButtonThatCloses() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		PublicView.DialogShow(activity, "标题", "内容");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("标题", shadowOf(dialog).getTitle().toString());
		assertEquals("内容", shadowOf(dialog).getMessage().toString());
		Button ok = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
		assertEquals("确定", ok.getText().toString());
		ok.performClick();
		// The button's dismissal runs through the main looper's message queue, so the looper is
		// idled before isShowing is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}
}
