package com.privevio.activity;

import android.graphics.Bitmap;
import android.view.KeyEvent;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the game as a player does and plays the script given in -Dscript, one step at a time:
 * play, continue, share, sound, exit (menu buttons); ok, cancel (the dialog shown); back, volup,
 * voldown (keys); wait:N (frames); right, left, down, jump, fire, joined with + and held :N frames
 * (e.g. right+jump:8). After each step it writes target/screens/NN-step.png and prints the status.
 * -Ddisplay takes the display's qualifiers (default w800dp-h480dp-land-mdpi).
 */
@RunWith(GameRunner.class)
@Config(shadows = GameHost.BitmapSurface.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameStart {

	@Test
	public void play() throws Exception {
		String display = System.getProperty("display", "");
		RuntimeEnvironment.setQualifiers(display.isEmpty() || display.startsWith("$") ? "w800dp-h480dp-land-mdpi" : display);
		GameHost host = new GameHost();
		host.launch();
		File dir = new File("target/screens");
		dir.mkdirs();
		for (File old : dir.listFiles()) {
			old.delete();
		}
		String script = System.getProperty("script", "");
		int n = 0;
		save(host, new File(dir, String.format("%02d-start.png", n)));
		System.out.println("start: " + GameHost.status());
		for (String step : script.trim().split("\\s+")) {
			if (step.isEmpty() || step.startsWith("$")) {
				continue;
			}
			run(host, step);
			n++;
			save(host, new File(dir, String.format("%02d-%s.png", n, step.replaceAll("[^A-Za-z0-9+]", "_"))));
			System.out.println(step + ": " + host.activity().getClass().getSimpleName() + ", " + GameHost.status());
		}
		host.close();
	}

	private void run(GameHost host, String step) {
		String[] parts = step.split(":");
		int count = parts.length > 1 ? Integer.parseInt(parts[1]) : 1;
		switch (parts[0]) {
		case "play":
			host.click(R.id.id_bt_play);
			break;
		case "continue":
			host.click(R.id.id_bt_continue);
			break;
		case "share":
			host.click(R.id.id_bt_share);
			break;
		case "sound":
			host.click(R.id.id_bt_sound);
			break;
		case "exit":
			host.click(R.id.id_bt_exit);
			break;
		case "ok":
			host.dialog(true);
			break;
		case "cancel":
			host.dialog(false);
			break;
		case "back":
			host.key(KeyEvent.KEYCODE_BACK);
			break;
		case "volup":
			host.key(KeyEvent.KEYCODE_VOLUME_UP);
			break;
		case "voldown":
			host.key(KeyEvent.KEYCODE_VOLUME_DOWN);
			break;
		case "wait":
			host.frames(count);
			break;
		default:
			host.hold(count, parts[0].split("\\+"));
		}
	}

	private void save(GameHost host, File file) throws Exception {
		Bitmap screen = host.screen();
		try (FileOutputStream out = new FileOutputStream(file)) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
