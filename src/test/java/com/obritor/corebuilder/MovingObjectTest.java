package com.obritor.corebuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.map.tilebuilder.Map03;
import com.privevio.activity.GameConfig;
import com.privevio.activity.GameRunner;

import java.io.IOException;

import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.lcdui.game.TiledLayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * The tile rules every moving object rests on: which tiles block, the map's edges, the two-of-n
 * probes along an edge, and landing on a floor; and the castle at its column of the stage.
 */
@RunWith(GameRunner.class)
public class MovingObjectTest {
	private static final int T = 16, COLS = 10, ROWS = 8;
	private final byte[][] map = new byte[ROWS][COLS];
	private MovingObject obj;

	/** A 48 x 48 object (three tiles) at the top left of an empty 10 x 8 map of 16 px tiles. */
	@Before
	public void setUp() {
		obj = new MovingObject();
		obj.mainSpr = new Sprite(Bitmap.createBitmap(3 * T, 3 * T, Bitmap.Config.ARGB_8888));
		obj.referenceMap(map, 0, 0, COLS * T, ROWS * T, T, T);
	}

	@Test
	public void onlyPositiveTilesOutside31To33And49To53Block() {
		for (int tile = 0; tile <= Byte.MAX_VALUE; tile++) {
			map[2][3] = (byte) tile;
			boolean passes = tile == 0 || tile >= 31 && tile <= 33 || tile >= 49 && tile <= 53;
			assertEquals("tile " + tile, passes ? 0 : 1, obj.hitwall(3 * T + 5, 2 * T + 7));
		}
	}

	@Test
	public void mapSidesBlockButTopAndBottomPass() {
		assertEquals(1, obj.hitwall(-1, T));
		assertEquals(1, obj.hitwall(COLS * T, T));
		assertEquals(0, obj.hitwall(COLS * T - 1, T));
		for (byte[] row : map) {
			java.util.Arrays.fill(row, (byte) 1);
		}
		assertEquals(0, obj.hitwall(T, -1));
		assertEquals(0, obj.hitwall(T, ROWS * T));
		assertEquals(1, obj.hitwall(T, ROWS * T - 1));
	}

	@Test
	public void aWallStopsForwardOnlyWhenTwoOfTheThreeEdgePointsHit() {
		// the right edge probes x 48 at y 0, 24 and 47: rows 0, 1 and 2 of column 3
		map[2][3] = 1;
		assertTrue(obj.isAbleFoward(0, 0));
		map[1][3] = 1;
		assertFalse(obj.isAbleFoward(0, 0));
	}

	@Test
	public void walkingStopsFlushAgainstAWall() {
		map[0][4] = map[1][4] = map[2][4] = 1;
		obj.speedRight = 3 * T;
		obj.mainSpr.setPosition(5, 0);
		assertEquals(1, obj.foward(null));
		assertEquals(T, obj.mainSpr.getX());
		assertEquals(0, obj.foward(null));
		assertEquals(T, obj.mainSpr.getX());
	}

	@Test
	public void aFloorStopsFallingOnlyWhenTwoOfTheFourFootPointsHit() {
		// the feet probe y 48 at x 0, 16, 32 and 48: columns 0 to 3 of row 3
		map[3][0] = 1;
		assertTrue(obj.isAbleFall(0, 0));
		map[3][3] = 1;
		assertFalse(obj.isAbleFall(0, 0));
	}

	@Test
	public void landingSnapsTheFeetToTheTileTopAndWalkingOffAnEdgeFalls() {
		java.util.Arrays.fill(map[4], (byte) 1);
		obj.mainSpr.setPosition(0, 4 * T + 6 - 3 * T);
		obj.movingState = obj.FALLING_STATE;
		obj.gravity(null);
		assertEquals(4 * T, obj.mainSpr.getY() + obj.mainSpr.getHeight());
		assertEquals(obj.ON_GROUND_STATE, obj.movingState);
		obj.gravity(null);
		assertEquals(obj.ON_GROUND_STATE, obj.movingState);
		map[4][0] = 0;
		obj.gravity(null);
		assertEquals(obj.FALLING_STATE, obj.movingState);
	}

	@Test
	public void theCastleStandsAtItsColumnOfAMovedStage() throws IOException {
		Map03 map = new Map03(RuntimeEnvironment.getApplication().getAssets());
		TiledLayer stage = map.getStage();
		stage.setPosition(100, 20);
		map.addLayer(new LayerManager());
		assertEquals(100 + (GameConfig.MAP_LIMIT + 2) * stage.getCellWidth(), map.getCastle().getX());
	}
}
