package com.privevio.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The device's part for the start and the tests, no more: it launches the menu as the launcher
 * does, follows the activities the game starts and finishes, gives the game view a drawing surface
 * backed by a bitmap with its callbacks, gives MediaPlayer its media, moves the main looper with
 * the game thread's real time, and plays the player's input: buttons, keys and touches.
 */
public class GameHost {
	/** One game frame, PlayView's delay. */
	public static final int FRAME_MS = 60;

	/** A SurfaceView whose holder draws into a bitmap the size of the view. */
	@Implements(SurfaceView.class)
	public static class BitmapSurface extends ShadowSurfaceView {
		private final BitmapHolder holder = new BitmapHolder();

		@Override
		@Implementation
		protected SurfaceHolder getHolder() {
			return holder;
		}
	}

	public static class BitmapHolder extends ShadowSurfaceView.FakeSurfaceHolder {
		private Bitmap drawing;
		private Bitmap posted;
		public int width, height;

		@Override
		public synchronized Canvas lockCanvas(Rect dirty) {
			if (drawing == null || drawing.getWidth() != width || drawing.getHeight() != height) {
				drawing = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			}
			return new Canvas(drawing);
		}

		@Override
		public synchronized void unlockCanvasAndPost(Canvas canvas) {
			posted = drawing.copy(Bitmap.Config.ARGB_8888, false);
		}

		public synchronized Bitmap posted() {
			return posted;
		}
	}

	private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

	public GameHost() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1500, 0));
	}

	/** Starts the menu as the launcher intent does. */
	public GameActivity launch() {
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName(RuntimeEnvironment.getApplication(), GameActivity.class.getName());
		stack.add(Robolectric.buildActivity(GameActivity.class, intent).setup());
		return (GameActivity) activity();
	}

	public Activity activity() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
	}

	public PlayView playView() {
		Activity a = activity();
		if (!(a instanceof PlayActivity)) {
			return null;
		}
		return (PlayView) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** Runs the device for n frames of real time, following activity changes. */
	public void frames(int n) {
		for (int i = 0; i < n; i++) {
			try {
				Thread.sleep(FRAME_MS);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME_MS));
			follow();
		}
	}

	/** Runs frames until the condition holds, at most n; tells whether it held. */
	public boolean until(int n, java.util.function.BooleanSupplier condition) {
		for (int i = 0; i < n && !condition.getAsBoolean(); i++) {
			frames(1);
		}
		return condition.getAsBoolean();
	}

	/** Runs the change between two frames of the game thread, while it waits for the next. */
	public void paused(Runnable change) {
		PlayView view = playView();
		while (true) {
			synchronized (view) {
				for (Thread t : Thread.getAllStackTraces().keySet()) {
					StackTraceElement[] trace = t.getStackTrace();
					if (t.getState() == Thread.State.TIMED_WAITING && trace.length > 2
							&& trace[0].getMethodName().startsWith("wait") && trace[trace.length - 2].getMethodName().equals("run")
							&& Arrays.stream(trace).anyMatch(e -> e.getClassName().equals(PlayView.class.getName()))) {
						change.run();
						return;
					}
				}
			}
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Does what the system does when the game starts or finishes an activity. */
	private void follow() {
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (next == null && activity() != null) {
			next = shadowOf(activity()).getNextStartedActivity();
		}
		boolean topStopped = false;
		while (!stack.isEmpty() && activity().isFinishing()) {
			endSurface();
			stack.remove(stack.size() - 1).pause().stop().destroy();
			topStopped = true;
		}
		if (next == null) {
			if (topStopped && !stack.isEmpty()) {
				stack.get(stack.size() - 1).restart().start().resume();
			}
			return;
		}
		if (!stack.isEmpty() && !topStopped) {
			stack.get(stack.size() - 1).pause().stop();
		}
		if (next.getComponent().getClassName().equals(PlayActivity.class.getName())) {
			stack.add(Robolectric.buildActivity(PlayActivity.class, next).setup());
			BitmapHolder holder = (BitmapHolder) playView().getHolder();
			holder.width = playView().getWidth();
			holder.height = playView().getHeight();
			for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
				callback.surfaceCreated(holder);
				callback.surfaceChanged(holder, 0, holder.width, holder.height);
			}
		} else {
			stack.add(Robolectric.buildActivity(GameActivity.class, next).setup());
		}
	}

	/** Ends the game thread as the system does when the surface goes. */
	public void close() {
		endSurface();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void endSurface() {
		PlayView view = playView();
		if (view != null) {
			for (SurfaceHolder.Callback callback : new ArrayList<>(((BitmapHolder) view.getHolder()).getCallbacks())) {
				callback.surfaceDestroyed(view.getHolder());
			}
		}
	}

	public void click(int buttonId) {
		activity().findViewById(buttonId).performClick();
		frames(1);
	}

	/** Clicks OK (or Cancel) on the dialog shown last. */
	public void dialog(boolean ok) {
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		View button = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
		if (ok) {
			button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
			if (button.getVisibility() != View.VISIBLE) {
				button = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
			}
		}
		button.performClick();
		frames(1);
	}

	public void key(int keyCode) {
		activity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		activity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		frames(1);
	}

	/** Centre of a joystick control: "right", "left", "down" on the pad, "jump" or "fire". */
	public int[] control(String name) {
		PlayView view = playView();
		int w = view.getWidth(), h = view.getHeight();
		int pad = size(R.drawable.joystick_pad), trigger = size(R.drawable.trigger_1);
		int padX = 10 + pad / 2, padY = h - 10 - pad / 2;
		switch (name) {
		case "right":
			return new int[] { padX + pad * 2 / 5, padY };
		case "left":
			return new int[] { padX - pad * 2 / 5, padY };
		case "down":
			return new int[] { padX, padY + pad * 2 / 5 };
		case "jump":
			return new int[] { w - 40, h - 10 - trigger / 2 };
		case "fire":
			return new int[] { w - 40 - trigger - 10, h - 10 - trigger / 2 };
		default:
			throw new IllegalArgumentException("no control " + name);
		}
	}

	private int size(int drawable) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(activity().getResources(), drawable, options);
		return options.outWidth;
	}

	/** Holds fingers on the named controls for n frames, then lifts them. */
	public void hold(int n, String... controls) {
		PlayView view = playView();
		long down = SystemClock.uptimeMillis();
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[controls.length];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[controls.length];
		for (int i = 0; i < controls.length; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			int[] at = control(controls[i]);
			coords[i].x = at[0];
			coords[i].y = at[1];
		}
		for (int i = 0; i < controls.length; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN
					: MotionEvent.ACTION_POINTER_DOWN | (i << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
			view.dispatchTouchEvent(MotionEvent.obtain(down, down, action, i + 1, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
		}
		frames(n);
		if (playView() != view) {
			return;
		}
		for (int i = controls.length - 1; i >= 0; i--) {
			int action = i == 0 ? MotionEvent.ACTION_UP
					: MotionEvent.ACTION_POINTER_UP | (i << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
			long now = SystemClock.uptimeMillis();
			view.dispatchTouchEvent(MotionEvent.obtain(down, now, action, i + 1, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
		}
	}

	/** What the screen shows: the game surface or the activity's views, with a dialog on top. */
	public Bitmap screen() {
		Activity a = activity();
		View decor = a.getWindow().getDecorView();
		Bitmap shot = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(shot);
		PlayView view = playView();
		if (view != null && ((BitmapHolder) view.getHolder()).posted() != null) {
			canvas.drawBitmap(((BitmapHolder) view.getHolder()).posted(), 0, 0, null);
		} else {
			decor.draw(canvas);
		}
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			View d = dialog.getWindow().getDecorView();
			canvas.translate((shot.getWidth() - d.getWidth()) / 2f, (shot.getHeight() - d.getHeight()) / 2f);
			d.draw(canvas);
		}
		return shot;
	}

	public static String status() {
		int[] s = GameConfig.GAME_STATUS;
		return s == null ? "no game"
				: "stage " + s[0] + ", lives " + s[1] + ", coins " + s[2] + ", score " + s[3] + ", size " + s[4];
	}
}
