/*
 * Plays real stages from the menu's Continue into PlayActivity and PlayView on an 800x480 display.
 * Each test saves a status array, continues it with play(), and then works on the view's public
 * fields (map_matrix, objectVector, boxVector, layerManager) and on the player's status array. The
 * assertions show what the array holds: index 0 is the stage, 1 the lives, 2 the coins, 3 the
 * score and 4 the player's size state. Changes to the running game are made inside host.paused,
 * and host.frames, hold and until move it on. Private fields are read by reflection.
 */
package com.privevio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.view.KeyEvent;

import com.obritor.complexframe.Enemy1;
import com.obritor.complexframe.MushRoom;
import com.obritor.complexframe.Star;
import com.obritor.corebuilder.GameObject;
import com.obritor.corebuilder.MainBuilder;
import com.obritor.simpleframe.BoxItem;
import com.obritor.simpleframe.Bridge;
import com.obritor.simpleframe.Fish;
import com.obritor.simpleframe.Flower;
import com.obritor.simpleframe.Gold1;
import com.obritor.simpleframe.Gold2;

import java.io.IOException;
import java.lang.reflect.Field;

import javax.microedition.lcdui.game.Sprite;

import org.android.datastore.LocalStore;
import org.android.music.AndroidMusic;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;

/** Jobs 7 to 18, a game on the default display of 800x480, through menu, PlayActivity and PlayView. */
@RunWith(GameRunner.class)
@Config(shadows = GameHost.BitmapSurface.class, qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayTest {
	/**
	 * One host per test instance; play() fills in view and player.
	 */
	private final GameHost host = new GameHost();
	private PlayView view;
	private MainBuilder player;

	@After
	public void close() {
		host.close();
	}

	/** Continues a saved game at the given status and waits until play has begun. */
	private void play(int... status) {
		// Writing the status before launch makes Continue start exactly this stage, lives, coins,
		// score and state.
		LocalStore.putObject(GameActivity.PREF_FILE_NAME, status, RuntimeEnvironment.getApplication());
		host.launch();
		host.click(R.id.id_bt_continue);
		view = host.playView();
		// Play has begun once the stage theme is playing; the intro before it plays the menu
		// music, so the theme is the signal to wait for, within a bound of 400.
		assertTrue(host.until(400, () -> GameAudio.theme != null && GameAudio.theme.isPlaying()));
		player = view.main_character;
	}

	private Sprite sprite() {
		return player.getMainSpr();
	}

	/** Puts the player's feet on the ground row of the column, clear of enemies. */
	private void stand(int column, int groundRow) {
		// Enemies are removed so that none can change the status or the position while a test
		// runs. Coordinates are in pixels: with 30-pixel tiles, column 10 and row 8 give (300,
		// 240).
		host.paused(() -> {
			view.objectVector.removeIf(o -> ((GameObject) o).OBJECT_ID == GameConfig.OBJECT_ENEMY);
			player.setPosition(column * view.tileWidth, groundRow * view.tileHeight);
		});
		host.frames(3);
	}

	private void add(GameObject object) {
		// referenceMap gives the object the view's map, scroll offsets, limits and tile size.
		// addLayer puts it on the layer manager that draws it, and objectVector is the list the
		// other helpers prune, so objects added here act in the stage like the ones it loaded.
		host.paused(() -> {
			object.referenceMap(view.map_matrix, view.offsetX, view.offsetY, view.limit_dx, view.limit_dy,
					view.tileWidth, view.tileHeight);
			object.addLayer(view.layerManager);
			view.objectVector.addElement(object);
		});
	}

	private int pixel(int x, int y) {
		return host.screen().getPixel(x, y);
	}

	@Test
	public void introShowsTheStageThenLoadsItAndPlaysItsTheme() {
		// A test of its own rather than play(), because it checks the intro: 10 frames in, the
		// bottom-left corner is black and the menu music is still playing, before the theme
		// starts.
		LocalStore.putObject(GameActivity.PREF_FILE_NAME, new int[] { 6, 3, 7, 900, 1, 0 }, RuntimeEnvironment.getApplication());
		host.launch();
		host.click(R.id.id_bt_continue);
		host.frames(10);
		Bitmap intro = host.screen();
		assertEquals(0xFF000000, intro.getPixel(5, intro.getHeight() - 5));
		assertTrue(GameAudio.menu.isPlaying());
		assertTrue(host.until(400, () -> GameAudio.theme != null && GameAudio.theme.isPlaying()));
		// An 800x480 display picks the "480x800/" assets and 30-pixel tiles.
		assertEquals("480x800/", GameConfig.SOURCE_PATH);
		assertEquals(30, host.playView().tileWidth);
		assertEquals(0xFF000000, pixel(400, 100));
	}

	@Test
	public void padMovesAndTriggerJumpsWhileTheViewFollowsAndTimeRuns() throws Exception {
		play(1, 5, 0, 0, 1, 0);
		stand(10, 8);
		int x = sprite().getX();
		host.hold(30, "right");
		// Holding right for 30 frames must carry the player more than 100 pixels and scroll the
		// view.
		assertTrue(sprite().getX() > x + 100);
		assertTrue(player.viewPortX > 0);
		int ground = sprite().getY();
		host.hold(4, "jump");
		assertTrue(sprite().getY() < ground - 30);
		// The first playback of the jump sound must have equal left and right volume.
		ShadowSoundPool.Playback jump = shadowOf(GameAudio.androidAudio.getSoundPool()).getResourcePlaybacks(R.raw.action3).get(0);
		assertEquals(jump.leftVolume, jump.rightVolume, 0);
		// The player must land back on the same ground y within 40.
		assertTrue(host.until(40, () -> sprite().getY() == ground));
		x = sprite().getX();
		host.hold(10, "left");
		assertTrue(sprite().getX() < x - 50);
		// currentTime is private; after these moves it must lie strictly between 200*1000 and
		// 300*1000.
		Field time = PlayView.class.getDeclaredField("currentTime");
		time.setAccessible(true);
		long left = (Long) time.get(view);
		assertTrue(left < 300 * 1000 && left > 200 * 1000);
	}

	@Test
	public void boxGivesItsCoinOnceAndBigPlayerBreaksBricks() {
		play(1, 5, 0, 0, 1, 0);
		stand(8, 8);
		host.hold(4, "jump");
		// map_matrix is indexed [row][column], while tiledLayer.getCell takes (column, row). A
		// jump from column 8 hits the box in row 4: its map value becomes 2 and one coin is
		// counted.
		assertTrue(host.until(20, () -> view.map_matrix[4][8] == 2 && view.main_character.status[2] == 1));
		// Once the Gold2 coin has gone, the coins are still 1, so the box paid only once; the tile
		// then shows cell 4.
		assertTrue(host.until(40, () -> player.status[2] == 1 && view.objectVector.stream().noneMatch(o -> o instanceof Gold2)));
		assertEquals(4, player.tiledLayer.getCell(8, 4));
		host.paused(() -> {
			// This turns column 12, row 4 into a plain brick: map value 1, tile 1, and its box
			// entry removed. upState then makes the player big, and a jump from below clears both
			// the map and the tile to 0.
			view.map_matrix[4][12] = 1;
			player.tiledLayer.setCell(12, 4, 1);
			view.boxVector.removeIf(b -> ((BoxItem) b).column == 12);
			player.upState();
		});
		stand(12, 8);
		host.hold(4, "jump");
		assertTrue(host.until(20, () -> view.map_matrix[4][12] == 0 && player.tiledLayer.getCell(12, 4) == 0));
	}

	@Test
	public void itemsGrowGiveFireAndShield() throws IOException {
		play(1, 5, 0, 0, 1, 0);
		stand(20, 8);
		// Each item is placed on the player's own x, on row 8, so it reaches him without his
		// moving. The state goes to 2 after the mushroom, with the big height, and to 3 after the
		// flower.
		add(new MushRoom(view.gameDesign, sprite().getX(), 8 * view.tileHeight));
		assertTrue(host.until(60, () -> player.status[4] == 2));
		assertEquals(GameConfig.MARIO_BIG_HEIGHT, sprite().getHeight());
		add(new Flower(view.gameDesign, sprite().getX(), 8 * view.tileHeight));
		assertTrue(host.until(60, () -> player.status[4] == 3));
		// Fire held for 2 frames must put a bullet in the player's list.
		host.hold(2, "fire");
		assertFalse(player.bulletVector.isEmpty());
		add(new Star(view.gameDesign, sprite().getX(), 8 * view.tileHeight));
		assertTrue(host.until(60, () -> player.isActiveShield == 1 && player.shieldSpr.isVisible()));
		// The score started at 0, so it must equal exactly the three item scores added together.
		assertEquals(GameConfig.MUSHROOM_SCORE + GameConfig.FLOWER_SCORE + GameConfig.STAR_SCORE, player.status[3]);
	}

	@Test
	public void hundredthCoinGivesALife() throws IOException {
		// 99 coins plus one wraps the coins to 0, raises the lives from 5 to 6 and adds
		// GOLD_SCORE.
		play(1, 5, 99, 0, 1, 0);
		stand(20, 8);
		add(new Gold1(view.layerManager, view.gameDesign, sprite().getX(), 8 * view.tileHeight, 0));
		assertTrue(host.until(10, () -> player.status[2] == 0));
		assertEquals(6, player.status[1]);
		assertEquals(GameConfig.GOLD_SCORE, player.status[3]);
	}

	@Test
	public void stompingDefeatsAnEnemyAndTouchingOneHurts() throws IOException {
		// The player starts big (state 2) in row 5, above an enemy on row 8 in the same column, so
		// he falls onto it. He gets ENEMEY_SCORE and stays big; an enemy two columns ahead at
		// ground level then shrinks him to state 1.
		play(1, 5, 0, 0, 2, 0);
		stand(20, 5);
		Enemy1 below = new Enemy1(view, 1, 20 * view.tileWidth, 8 * view.tileHeight);
		add(below);
		assertTrue(host.until(40, () -> player.status[3] == GameConfig.ENEMEY_SCORE));
		assertEquals(2, player.status[4]);
		stand(30, 8);
		add(new Enemy1(view, 1, 32 * view.tileWidth, 8 * view.tileHeight));
		assertTrue(host.until(150, () -> player.status[4] == 1));
	}

	@Test
	public void bridgesDropRiseAndSlide() throws IOException {
		play(3, 5, 0, 0, 1, 0);
		// Stage 3 has to hold bridges with GAME_ID 1, 2 and 4; get() throws if any is missing.
		Bridge drop = (Bridge) view.objectVector.stream().filter(o -> o instanceof Bridge && ((Bridge) o).GAME_ID == 1).findFirst().get();
		Bridge rise = (Bridge) view.objectVector.stream().filter(o -> o instanceof Bridge && ((Bridge) o).GAME_ID == 2).findFirst().get();
		Bridge slide = (Bridge) view.objectVector.stream().filter(o -> o instanceof Bridge && ((Bridge) o).GAME_ID == 4).findFirst().get();
		int dropY = drop.getMainSpr().getY(), riseY = rise.getMainSpr().getY(), slideX = slide.getMainSpr().getX();
		host.frames(5);
		assertEquals(dropY, drop.getMainSpr().getY());
		assertTrue(rise.getMainSpr().getY() != riseY);
		int slid = Math.abs(slide.getMainSpr().getX() - slideX);
		// Over 5 frames the sliding bridge must move, but by less than 5 * MARIO_SPEED / 2.
		assertTrue(slid > 0 && slid < 5 * GameConfig.MARIO_SPEED / 2);
		// Put 10 pixels inside the dropping bridge and 40 above it, the player lands on it and it
		// starts to fall.
		host.paused(() -> player.setPosition(drop.getMainSpr().getX() + 10, drop.getMainSpr().getY() - 40));
		assertTrue(host.until(20, () -> drop.getMainSpr().getY() > dropY));
	}

	@Test
	public void waterStageSwimsWithFishAndWaves() {
		play(14, 5, 0, 0, 1, 0);
		// Stage 14 must bring out a fish within 60; all objects are then removed, so that only
		// jumping and moving the player are tested, and the top of the screen must show
		// 0xFF009CE9.
		assertTrue(host.until(60, () -> view.objectVector.stream().anyMatch(o -> o instanceof Fish)));
		host.paused(() -> view.objectVector.removeAllElements());
		int y = sprite().getY();
		host.hold(6, "jump");
		assertTrue(sprite().getY() < y - 10);
		int x = sprite().getX();
		host.hold(6, "right");
		assertTrue(sprite().getX() > x);
		assertEquals(0xFF009CE9, pixel(400, 30));
	}

	@Test
	public void passingTheGoalWinsSavesAndIntroducesTheNextStage() throws Exception {
		play(2, 5, 0, 0, 1, 0);
		// Five columns before MAP_LIMIT, 10 frames to the right reach the goal: the win music
		// plays, winner() turns 1 and the player goes on to at least column MAP_LIMIT + 5.
		stand(GameConfig.MAP_LIMIT - 5, 8);
		host.hold(10, "right");
		assertTrue(GameAudio.win.isPlaying());
		assertTrue(host.until(60, () -> player.winner() == 1));
		assertTrue(sprite().getX() >= (GameConfig.MAP_LIMIT + 5) * view.tileWidth);
		host.frames(5);
		// The stage number goes up to 3 both in the status and in the saved copy, and then the
		// intro's menu music plays before the next stage's theme.
		assertEquals(3, player.status[0]);
		assertEquals(3, ((int[]) LocalStore.getObject(GameActivity.PREF_FILE_NAME, host.activity()))[0]);
		assertTrue(host.until(200, () -> GameAudio.menu != null && GameAudio.menu.isPlaying()));
		assertTrue(host.until(400, () -> GameAudio.theme != null && GameAudio.theme.isPlaying()));
		assertEquals(0, player.winner());
		// Releasing the die theme must leave its private MediaPlayer in the END state.
		GameAudio.releaseTheme(GameAudio.ID_DIE);
		Field track = AndroidMusic.class.getDeclaredField("mediaPlayer");
		track.setAccessible(true);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf((MediaPlayer) track.get(GameAudio.die)).getState());
	}

	@Test
	public void fallingOutOfTheMapCostsALifeAndReplaysTheStage() throws Exception {
		play(1, 5, 0, 0, 2, 0);
		// the game goes to the background and comes back first
		Field gameThread = PlayView.class.getDeclaredField("gameThread");
		gameThread.setAccessible(true);
		Thread game = (Thread) gameThread.get(view);
		// The surface is destroyed first, which stops the game thread, and then created again, so
		// the rest of the test runs on the thread that comes back.
		view.surfaceDestroyed(view.getHolder());
		assertFalse(game.isAlive());
		view.surfaceCreated(view.getHolder());
		// Moved a full sprite height below limit_dy, the player falls off the map: lives go from 5
		// to 4, are saved, the state drops to 1 and stage 1 plays again.
		host.paused(() -> player.setPosition(sprite().getX(), view.limit_dy + sprite().getHeight()));
		assertTrue(host.until(100, () -> player.status[1] == 4));
		assertEquals(1, player.status[4]);
		assertEquals(4, ((int[]) LocalStore.getObject(GameActivity.PREF_FILE_NAME, host.activity()))[1]);
		assertTrue(host.until(700, () -> GameAudio.theme != null && GameAudio.theme.isPlaying()));
		assertEquals(1, player.status[0]);
	}

	@Test
	public void lastLifeLostShowsGameOverThenTheMenu() {
		play(1, 1, 0, 0, 1, 0);
		// With one life, die() brings the lives to 0, and the game over screen returns to the menu
		// within 400.
		host.paused(() -> player.die());
		assertTrue(host.until(300, () -> player.status[1] == 0));
		assertTrue(host.until(400, () -> host.activity() instanceof GameActivity));
	}

	@Test
	public void backAsksThenLeavesOrPlaysOn() {
		play(1, 5, 0, 0, 1, 0);
		// Back asks first: cancel keeps PlayActivity, while ok returns to the menu two frames
		// later with GameActivity.receiveAd set.
		host.key(KeyEvent.KEYCODE_BACK);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		host.dialog(false);
		assertTrue(host.activity() instanceof PlayActivity);
		host.key(KeyEvent.KEYCODE_BACK);
		host.dialog(true);
		host.frames(2);
		assertTrue(host.activity() instanceof GameActivity);
		assertTrue(GameActivity.receiveAd);
	}
}
