/*
 * Checks how PublicData.showSciPolygraphTip turns a swipe on a 1000 px screen into a toast. It
 * covers each right and left direction with its up and down forms, no toast for a swipe too short
 * sideways, and the tips after setIsNormal(false). The @After resets right-handed mode, because
 * the setting is held in PublicData and would carry into later tests.
 */
package com.prideria.mobileapp.scipolygraph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.MotionEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PublicDataTest {
	@After
	public void rightHanded() {
		PublicData.setIsNormal(true);
	}

	/** The tip toasted for a swipe by (dx, dy) on a screen 1000 px wide, or null for none. */
	static String tipFor(float dx, float dy) {
		// A tip is detected by the toast count rising, since the latest toast text could still be
		// an earlier tip.
		int shown = ShadowToast.shownToastCount();
		MotionEvent e1 = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 500, 500, 0);
		MotionEvent e2 = MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 500 + dx, 500 + dy, 0);
		PublicData.showSciPolygraphTip(e1, e2, 1000, RuntimeEnvironment.getApplication());
		return ShadowToast.shownToastCount() == shown ? null : ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void swipeTipsFollowTheDirectionMirroredForLeftHanded() {
		// dy = 20 still counts as a plain right swipe, while dy = -40 or 40 adds up or down.
		assertEquals(PublicData.right, tipFor(100, 20));
		assertEquals(PublicData.right_up, tipFor(100, -40));
		assertEquals(PublicData.right_down, tipFor(100, 40));
		assertEquals(PublicData.left, tipFor(-100, -20));
		assertEquals(PublicData.left_up, tipFor(-100, -40));
		assertEquals(PublicData.left_down, tipFor(-100, 40));
		// The horizontal part must exceed 1% of the width.
		assertNull(tipFor(10, 300));

		PublicData.setIsNormal(false);
		// Left-handed, only the horizontal side swaps. Up-right gives left_up, down-left gives
		// right_down, and a flat leftward swipe gives right.
		assertEquals(PublicData.left_up, tipFor(100, -40));
		assertEquals(PublicData.right_down, tipFor(-100, 40));
		assertEquals(PublicData.right, tipFor(-100, 0));
	}
}
