package com.obritor.corebuilder;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.privevio.activity.GameConfig;
import com.privevio.activity.GameRunner;

import java.io.IOException;

import javax.microedition.lcdui.game.Graphics;
import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The player's rules the stages rest on: coins buy lives, power-ups grow it to fire size, hits
 * shrink it and the last hit ends the turn. Sizes come from GameConfig, whichever set is active.
 */
@RunWith(GameRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainBuilderTest {
	/** stage, lives, coins, score, size, roses */
	private final int[] status = { 1, 3, 0, 0, 1, 0 };
	private GameDesign design;
	private MainBuilder player;
	private int feet;

	@Before
	public void setUp() {
		GameConfig.IS_SOUND = false;
		Application app = RuntimeEnvironment.getApplication();
		design = new GameDesign(app.getAssets(), app.getResources());
	}

	/** A player of the given size standing on a floor at row 9, its feet noted. */
	private void player(int size) throws IOException {
		status[4] = size;
		player = new MainBuilder(design, status, 320, 240);
		int t = GameConfig.TILEMAP_WIDTH;
		byte[][] map = new byte[10][GameConfig.MAP_LIMIT + 10];
		java.util.Arrays.fill(map[9], (byte) 1);
		player.referenceMap(map, 0, 0, map[0].length * t, map.length * t, t, t);
		player.setPosition(2 * t, 9 * t);
		player.addLayer(new LayerManager());
		feet = 9 * t;
	}

	/** Checks the sprite is h high with its feet where they were and shows frame 0 of img. */
	private void assertLooks(Bitmap img, int h) {
		Sprite s = player.getMainSpr();
		assertEquals(h, s.getHeight());
		assertEquals(feet, s.getY() + s.getHeight());
		Bitmap shot = Bitmap.createBitmap(s.getX() + s.getWidth(), feet, Bitmap.Config.ARGB_8888);
		s.paint(new Graphics(new Canvas(shot)));
		assertEquals(img.getPixel(s.getWidth() / 2, h / 2), shot.getPixel(s.getRefPixelX(), s.getRefPixelY()));
	}

	@Test
	public void theHundredthCoinBecomesALife() throws IOException {
		player(1);
		status[2] = 98;
		player.upGold();
		assertEquals(99, status[2]);
		assertEquals(3, status[1]);
		player.upGold();
		assertEquals(0, status[2]);
		assertEquals(4, status[1]);
	}

	@Test
	public void powerUpsGrowTheSmallPlayerToBigThenFireAndNoFurther() throws IOException {
		player(1);
		assertLooks(design.getMario(), GameConfig.MARIO_SMALL_HEIGHT);
		player.upState();
		assertEquals(2, status[4]);
		assertLooks(design.getBigmario(), GameConfig.MARIO_BIG_HEIGHT);
		player.upState();
		assertEquals(3, status[4]);
		assertLooks(design.getFiremario(), GameConfig.MARIO_FIRE_HEIGHT);
		player.upState();
		assertEquals(3, status[4]);
		assertLooks(design.getFiremario(), GameConfig.MARIO_FIRE_HEIGHT);
	}

	@Test
	public void hitsShrinkTheFirePlayerAndTheLastHitEndsTheTurn() throws IOException {
		player(3);
		player.downState();
		assertEquals(2, status[4]);
		assertLooks(design.getBigmario(), GameConfig.MARIO_BIG_HEIGHT);
		player.downState();
		assertEquals(1, status[4]);
		assertLooks(design.getMario(), GameConfig.MARIO_SMALL_HEIGHT);
		player.downState();
		assertEquals(0, status[4]);
		player.action();
		// dying resets the size for the next turn; the fall off the screen then reports the loss
		assertEquals(1, status[4]);
		for (int i = 0; i < 100 && player.winner() == 0; i++) {
			player.action();
		}
		assertEquals(3, player.winner());
	}
}
