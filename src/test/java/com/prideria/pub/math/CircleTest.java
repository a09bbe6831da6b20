/*
 * Plain JUnit checks of Circle and Calculation.getIntRandom. They cover two circles intersecting,
 * a circle meeting a segment, moving by a vector, tracking, keeping a circle inside a width and
 * height, changing the radius, and random integers with the bounds given in reverse order.
 */
package com.prideria.pub.math;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CircleTest {
	@Test
	public void circlesIntersectWhenTheyOverlapOrTouch() {
		assertFalse(new Circle(0, 0, 1).isInterWithCircle(new Circle(3, 0, 1)));
		// Centres 2 apart with radius 1 each touch, which counts as intersecting; 3 apart they do
		// not.
		assertTrue(new Circle(0, 0, 1).isInterWithCircle(new Circle(2, 0, 1)));
	}

	@Test
	public void segmentsIntersectOnlyWhereTheyReachTheCircle() {
		Circle c = new Circle(0, 0, 1);
		assertTrue(c.isInterWithLine(new Line(-2, 0.5f, 2, 0.5f)));
		assertFalse(c.isInterWithLine(new Line(-2, 2, 2, 2)));
		assertTrue(c.isInterWithLine(new Line(0.5f, -2, 0.5f, 2)));
		assertFalse(c.isInterWithLine(new Line(0.5f, 1.5f, 0.5f, 3)));
		// The segment's line passes through the centre, but both ends lie beyond the circle.
		assertFalse(c.isInterWithLine(new Line(2, 0, 5, 0)));
		assertTrue(c.isInterWithLine(new Line(0.5f, 0, 5, 0)));
	}

	@Test
	public void circlesMoveTrackStayOnScreenAndGain() {
		Circle c = new Circle(1, 2, 3);
		c.move(new Vector(4, -1));
		assertEquals(5, c.getX(), 0);
		assertEquals(1, c.getY(), 0);

		Circle a = new Circle(0, 0, 1);
		Circle b = new Circle(10, 0, 1);
		Circle.track(a, b, 4);
		// Circles 10 apart, tracked by 4, end at 2 and 8, each moving 2 toward the other.
		assertEquals(2, a.getX(), 1e-5);
		assertEquals(8, b.getX(), 1e-5);

		c.rimCheck(20, 30);
		assertEquals(5, c.getX(), 0);
		assertEquals(3, c.getY(), 0);
		c.set(50, 50);
		c.rimCheck(20, 30);
		// With radius 3 in a 20 by 30 area, a centre at (50, 50) is pulled back to (17, 27), one
		// radius inside the far edges. The earlier check moved (5, 1) to (5, 3).
		assertEquals(17, c.getX(), 0);
		assertEquals(27, c.getY(), 0);

		c.gain(2);
		assertEquals(6, c.getR(), 0);
		c.gain(-1);
		// gain(2) took the radius from 3 to 6, and gain(-1) must leave 0, not a negative radius.
		assertEquals(0, c.getR(), 0);
	}

	@Test
	public void intRandomStaysWithinBoundsGivenTheWrongWayRound() {
		for (int i = 0; i < 100; i++) {
			int value = Calculation.getIntRandom(5, 2);
			assertTrue(value >= 2 && value <= 5);
		}
	}
}
