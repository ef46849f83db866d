/*
 * Drives the start menu on a 480x320 display through GameHost, as a player would: the buttons and
 * the loaded settings, New Game and Exit with their confirmations, Continue from a status saved in
 * LocalStore, the sound toggle and how it carries to the next start, and the volume keys. The
 * tests depend on static state in GameConfig, GameAudio and LocalStore, so a test that needs a
 * known start writes it first. Each test launches with its own host, and the @After method closes
 * it.
 */
package com.privevio.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.os.Process;
import android.view.KeyEvent;
import android.widget.Button;

import org.android.datastore.LocalStore;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

/** Jobs 1 to 6, the menu, on a display of 480x320. */
@RunWith(GameRunner.class)
@Config(shadows = GameHost.BitmapSurface.class, qualifiers = "w480dp-h320dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenuTest {
	/**
	 * JUnit builds a new instance for each test, so every test gets a host of its own.
	 */
	private final GameHost host = new GameHost();
	/**
	 * The application context is the one LocalStore writes to and the one the audio service is
	 * taken from.
	 */
	private final Context app = RuntimeEnvironment.getApplication();

	@After
	public void close() {
		host.close();
	}

	/**
	 * Reads, through Robolectric's shadow, the resource id that the sound button's background was
	 * made from, so tests can tell whether drawable_sound_on or drawable_sound_off is showing.
	 */
	private int soundLook(GameActivity menu) {
		return shadowOf(((Button) menu.findViewById(R.id.id_bt_sound)).getBackground()).getCreatedFromResId();
	}

	@Test
	public void startShowsTheMenuKeepsTheDefaultSetAndPlaysTheTheme() {
		GameActivity menu = host.launch();
		int[] buttons = { R.id.id_bt_play, R.id.id_bt_continue, R.id.id_bt_share, R.id.id_bt_sound, R.id.id_bt_exit };
		for (int id : buttons) {
			assertTrue(((Button) menu.findViewById(id)).getText().length() > 0);
		}
		// On 480x320 landscape the menu picks the "320x480/" assets, 24 tile columns and a screen
		// width of 480; PlayTest expects "480x800/" on 800x480.
		assertEquals("320x480/", GameConfig.SOURCE_PATH);
		assertEquals(24, GameConfig.TILEMAP_WIDTH);
		assertEquals(480, GameConfig.SCREEN_WIDTH);
		// Nothing has been saved yet, so sound starts on, the button shows the on look and the
		// main track plays.
		assertTrue(GameConfig.IS_SOUND);
		assertEquals(R.drawable.drawable_sound_on, soundLook(menu));
		assertTrue(GameAudio.main.isPlaying());
	}

	@Test
	public void newGameAsksThenStartsStageOneOrStays() {
		// Cleared first, so the null check after cancel shows that cancel set nothing, rather than
		// passing on a status left by an earlier test.
		GameConfig.GAME_STATUS = null;
		host.launch();
		host.click(R.id.id_bt_play);
		host.dialog(false);
		assertTrue(host.activity() instanceof GameActivity);
		assertNull(GameConfig.GAME_STATUS);
		host.click(R.id.id_bt_play);
		host.dialog(true);
		assertTrue(host.activity() instanceof PlayActivity);
		// A new game always starts from this status: stage 1, 5 lives, no coins, no score and
		// state 1 at index 4.
		assertArrayEquals(new int[] { 1, 5, 0, 0, 1, 0 }, GameConfig.GAME_STATUS);
	}

	@Test
	public void continueResumesTheSavedStatus() {
		// Saved under the menu's own preference name before launch, so Continue finds it and hands
		// it on unchanged.
		LocalStore.putObject(GameActivity.PREF_FILE_NAME, new int[] { 6, 2, 40, 1200, 3, 0 }, app);
		host.launch();
		host.click(R.id.id_bt_continue);
		assertTrue(host.activity() instanceof PlayActivity);
		assertArrayEquals(new int[] { 6, 2, 40, 1200, 3, 0 }, GameConfig.GAME_STATUS);
	}

	@Test
	public void continueWithNothingSavedOrNoLivesStartsStageOne() {
		host.launch();
		host.click(R.id.id_bt_continue);
		assertArrayEquals(new int[] { 1, 5, 0, 0, 1, 0 }, GameConfig.GAME_STATUS);
		host.close();
		// This save has 0 lives at index 1, so Continue also falls back to a new game; a second
		// host is needed because the first one is closed.
		LocalStore.putObject(GameActivity.PREF_FILE_NAME, new int[] { 9, 0, 40, 1200, 2, 3 }, app);
		GameHost again = new GameHost();
		again.launch();
		again.click(R.id.id_bt_continue);
		assertArrayEquals(new int[] { 1, 5, 0, 0, 1, 0 }, GameConfig.GAME_STATUS);
		again.close();
	}

	@Test
	public void soundButtonTogglesSavesAndIsReadAtTheNextStart() {
		GameActivity menu = host.launch();
		// Switching sound off also drops the main track, which GameAudio.main being null shows.
		host.click(R.id.id_bt_sound);
		assertFalse(GameConfig.IS_SOUND);
		assertEquals(R.drawable.drawable_sound_off, soundLook(menu));
		assertNull(GameAudio.main);
		// Forced back to true, so the next launch can only pass by reading the false that the
		// click saved.
		GameConfig.IS_SOUND = true;
		GameActivity next = new GameHost().launch();
		assertFalse(GameConfig.IS_SOUND);
		assertEquals(R.drawable.drawable_sound_off, soundLook(next));
		// The click goes to the second menu directly, because that activity was launched by a host
		// that was not kept.
		next.findViewById(R.id.id_bt_sound).performClick();
		assertTrue(GameConfig.IS_SOUND);
		assertEquals(R.drawable.drawable_sound_on, soundLook(next));
		assertTrue(GameAudio.main.isPlaying());
	}

	@Test
	public void exitAndBackAskThenEndTheProcessOrStay() {
		host.launch();
		// Exit and Back both raise the same confirmation: cancel leaves the process alive, and ok
		// ends it, which ShadowProcess records.
		host.click(R.id.id_bt_exit);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		host.dialog(false);
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		host.key(KeyEvent.KEYCODE_BACK);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		host.dialog(true);
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void volumeKeysRaiseAndLowerTheMusicStream() {
		host.launch();
		AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		// The stream starts at a known 5 (flags 0): one step down gives 4, then two steps up give
		// 6.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		int volume = 5;
		host.key(KeyEvent.KEYCODE_VOLUME_DOWN);
		assertEquals(volume - 1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		host.key(KeyEvent.KEYCODE_VOLUME_UP);
		host.key(KeyEvent.KEYCODE_VOLUME_UP);
		assertEquals(volume + 1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}
}
