/*
 * Builds a GameJoystick from the app resources and places the pad and triggers in setUp. Each test
 * then feeds hand-built MotionEvents to onTouch and reads getPointerDirect and getPointerAction
 * after each event. The pad and trigger sizes come from the drawables, so every touch point
 * follows the packaged images.
 */
package com.privevio.activity;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * The on-screen pad and triggers, placed as the game view places them on an 800 x 480 view:
 * what each finger gives, and fingers held together.
 */
@RunWith(GameRunner.class)
public class GameJoystickTest {
	private static final int W = 800, H = 480;
	private GameJoystick joystick;
	private int pad, trigger, padX, padY;

	@Before
	public void setUp() {
		Resources res = RuntimeEnvironment.getApplication().getResources();
		joystick = new GameJoystick(res);
		joystick.setPositionJoystickBg(10, H - 10);
		joystick.setPositionTrigger_2(W - 40, H);
		joystick.setPositionTrigger_1(W - 40, H);
		pad = BitmapFactory.decodeResource(res, R.drawable.joystick_pad).getWidth();
		trigger = BitmapFactory.decodeResource(res, R.drawable.trigger_1).getWidth();
		// These give the pad centre. For a 100 px pad, padX is 10 + 50 = 60 and padY is 480 - 10 -
		// 50 = 420.
		padX = 10 + pad / 2;
		padY = H - 10 - pad / 2;
	}

	/** One touch event; each finger is {id, x, y} and index is the finger that changes. */
	private void touch(int action, int index, int[]... fingers) {
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[fingers.length];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers.length];
		for (int i = 0; i < fingers.length; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = fingers[i][0];
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = fingers[i][1];
			coords[i].y = fingers[i][2];
		}
		// The changing finger's index is shifted into the action's pointer-index bits. The view is
		// null, so onTouch gets only the event.
		joystick.onTouch(null, MotionEvent.obtain(0, 0, action | index << MotionEvent.ACTION_POINTER_INDEX_SHIFT,
				fingers.length, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	private void assertControls(int direct, int action) {
		assertEquals("direct", direct, joystick.getPointerDirect());
		assertEquals("action", action, joystick.getPointerAction());
	}

	@Test
	public void thePadGivesRightLeftDownAndNothingAboveTheCentre() {
		// The point d sits two fifths of the pad width from the centre. The expected codes are 1
		// for right, 3 for left, 2 for down and 0 for above.
		int d = pad * 2 / 5;
		int[][] cases = { { d, 0, 1 }, { -d, 0, 3 }, { 0, d, 2 }, { 0, -d, 0 } };
		for (int[] c : cases) {
			int[] finger = { 0, padX + c[0], padY + c[1] };
			touch(MotionEvent.ACTION_DOWN, 0, finger);
			assertControls(c[2], 0);
			touch(MotionEvent.ACTION_UP, 0, finger);
			assertControls(0, 0);
		}
		// Sliding from right to left without lifting the finger switches the direction to 3.
		touch(MotionEvent.ACTION_DOWN, 0, new int[] { 0, padX + d, padY });
		touch(MotionEvent.ACTION_MOVE, 0, new int[] { 0, padX - d, padY });
		assertControls(3, 0);
	}

	@Test
	public void eachTriggerAnswersOnlyOnItsOwnArea() {
		// With a 100 px trigger, y is 420 and trigger 1's leftmost x is 710. Trigger 2's rightmost
		// x is 699, and x 700 falls in the gap between them.
		int y = H - 10 - trigger / 2, t1Left = W - 40 - trigger / 2, t2Right = t1Left - 11;
		int[][] cases = { { t1Left, 1 }, { t2Right, 2 }, { t2Right + 1, 0 } };
		for (int[] c : cases) {
			int[] finger = { 0, c[0], y };
			touch(MotionEvent.ACTION_DOWN, 0, finger);
			assertControls(0, c[1]);
			touch(MotionEvent.ACTION_UP, 0, finger);
			assertControls(0, 0);
		}
	}

	@Test
	public void fingersHeldTogetherActTogetherAndALiftedOneClearsOnlyItsControl() {
		int y = H - 10 - trigger / 2;
		// Ids 0, 1 and 2 stay with right, jump and fire while their indexes shift as other fingers
		// lift.
		int[] right = { 0, padX + pad * 2 / 5, padY }, jump = { 1, W - 40, y }, fire = { 2, W - 50 - trigger, y };
		touch(MotionEvent.ACTION_DOWN, 0, right);
		touch(MotionEvent.ACTION_POINTER_DOWN, 1, right, jump);
		assertControls(1, 1);
		touch(MotionEvent.ACTION_POINTER_DOWN, 2, right, jump, fire);
		touch(MotionEvent.ACTION_POINTER_UP, 0, right, jump, fire);
		assertControls(0, 1);
		// Jump is now index 0. Lifting it leaves fire, so the action becomes 2.
		touch(MotionEvent.ACTION_POINTER_UP, 0, jump, fire);
		assertControls(0, 2);
		// Right comes back at index 1, behind fire.
		touch(MotionEvent.ACTION_POINTER_DOWN, 1, fire, right);
		assertControls(1, 2);
		touch(MotionEvent.ACTION_POINTER_UP, 0, fire, right);
		assertControls(1, 0);
		touch(MotionEvent.ACTION_UP, 0, right);
		assertControls(0, 0);
	}
}
