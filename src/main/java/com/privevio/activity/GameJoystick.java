package com.privevio.activity;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

/**
 * On-screen controls of the game view: a direction pad at the lower left and two triggers at the
 * lower right, each followed by its own finger. The pad gives GameObject's direct codes (1 right,
 * 2 down, 3 left, 0 none); the triggers give action 1 (jump) and 2 (fire).
 */
public class GameJoystick implements View.OnTouchListener {
	private Bitmap padBmp, trigger1Bmp, trigger1HeldBmp, trigger2Bmp, trigger2HeldBmp;
	// top-left corners of the pad and the triggers
	private int padX, padY, trigger1X, trigger1Y, trigger2X, trigger2Y;
	// id of the finger on each control, -1 when none
	private int padPointer = -1, trigger1Pointer = -1, trigger2Pointer = -1;
	private int pointerDirect = 0;

	public GameJoystick(Resources res) {
		padBmp = BitmapFactory.decodeResource(res, R.drawable.joystick_pad);
		trigger1Bmp = BitmapFactory.decodeResource(res, R.drawable.trigger_1);
		trigger1HeldBmp = BitmapFactory.decodeResource(res, R.drawable.trigger_1_held);
		trigger2Bmp = BitmapFactory.decodeResource(res, R.drawable.trigger_2);
		trigger2HeldBmp = BitmapFactory.decodeResource(res, R.drawable.trigger_2_held);
	}

	/**
	 * (x, y) is the pad's lower-left corner.
	 */
	public void setPositionJoystickBg(int x, int y) {
		padX = x;
		padY = y - padBmp.getHeight();
	}

	/**
	 * (x, y) is the lower-right anchor of the controls: trigger 1 stands centred on x, just above y.
	 */
	public void setPositionTrigger_1(int x, int y) {
		trigger1X = x - trigger1Bmp.getWidth() / 2;
		trigger1Y = y - trigger1Bmp.getHeight() - 10;
	}

	/**
	 * (x, y) is the same anchor as trigger 1's: trigger 2 stands to the left of trigger 1.
	 */
	public void setPositionTrigger_2(int x, int y) {
		trigger2X = x - trigger2Bmp.getWidth() * 3 / 2 - 10;
		trigger2Y = y - trigger2Bmp.getHeight() - 10;
	}

	public int getPointerDirect() {
		return pointerDirect;
	}

	/**
	 * 1 while trigger 1 is held, else 2 while trigger 2 is held, else 0.
	 */
	public int getPointerAction() {
		if (trigger1Pointer >= 0) {
			return 1;
		}
		if (trigger2Pointer >= 0) {
			return 2;
		}
		return 0;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int index = event.getActionIndex();
		int id = event.getPointerId(index);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			int x = (int) event.getX(index);
			int y = (int) event.getY(index);
			if (inside(x, y, padX, padY, padBmp)) {
				padPointer = id;
				pointerDirect = direct(x, y);
			} else if (inside(x, y, trigger1X, trigger1Y, trigger1Bmp)) {
				trigger1Pointer = id;
			} else if (inside(x, y, trigger2X, trigger2Y, trigger2Bmp)) {
				trigger2Pointer = id;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			for (int i = 0; i < event.getPointerCount(); i++) {
				if (event.getPointerId(i) == padPointer) {
					pointerDirect = direct((int) event.getX(i), (int) event.getY(i));
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_CANCEL:
			if (event.getActionMasked() == MotionEvent.ACTION_CANCEL || id == padPointer) {
				padPointer = -1;
				pointerDirect = 0;
			}
			if (event.getActionMasked() == MotionEvent.ACTION_CANCEL || id == trigger1Pointer) {
				trigger1Pointer = -1;
			}
			if (event.getActionMasked() == MotionEvent.ACTION_CANCEL || id == trigger2Pointer) {
				trigger2Pointer = -1;
			}
			break;
		}
		return true;
	}

	private boolean inside(int x, int y, int left, int top, Bitmap bmp) {
		return x >= left && x < left + bmp.getWidth() && y >= top && y < top + bmp.getHeight();
	}

	/**
	 * Direction of a point from the pad's centre: the larger offset wins; a point above the centre
	 * gives none, as the pad has no up.
	 */
	private int direct(int x, int y) {
		int dx = x - (padX + padBmp.getWidth() / 2);
		int dy = y - (padY + padBmp.getHeight() / 2);
		if (Math.abs(dx) >= Math.abs(dy)) {
			return dx > 0 ? 1 : (dx < 0 ? 3 : 0);
		}
		return dy > 0 ? 2 : 0;
	}

	public void drawJoystick(Canvas canvas) {
		canvas.drawBitmap(padBmp, padX, padY, null);
		canvas.drawBitmap(trigger1Pointer >= 0 ? trigger1HeldBmp : trigger1Bmp, trigger1X, trigger1Y, null);
		canvas.drawBitmap(trigger2Pointer >= 0 ? trigger2HeldBmp : trigger2Bmp, trigger2X, trigger2Y, null);
	}
}
