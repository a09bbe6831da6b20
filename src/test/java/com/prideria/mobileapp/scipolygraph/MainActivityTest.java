/*
 * Builds MainActivity and checks that it is not finishing right after setup. It then polls until
 * the activity finishes, which must have started SetActivity. A SetActivity built from that intent
 * must show its record button.
 */
package com.prideria.mobileapp.scipolygraph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Test
	public void splashOpensTheMenuAfterItsTicksAndFinishes() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.isFinishing());
		// The ticks come from a Timer thread and run when the main looper is idled.
		for (int i = 0; i < 250 && !activity.isFinishing(); i++) {
			// 250 rounds of 20 ms give the timer about five seconds of real time, and the loop
			// ends as soon as the activity finishes.
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(activity.isFinishing());
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(SetActivity.class.getName(), next.getComponent().getClassName());
		// The menu is built from the intent that was actually started, so the hand-over is checked
		// end to end.
		SetActivity menu = Robolectric.buildActivity(SetActivity.class, next).setup().get();
		assertTrue(menu.findViewById(R.id.setActivityButton3).isShown());
	}
}
