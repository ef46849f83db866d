/*
 * Loads every stage from 1 to 17 in turn through the menu's Continue, each on a fresh GameHost,
 * and wins it at its goal. It records each stage's rows, columns, object count and box count; the
 * columns must be 150 everywhere, and stage 17's counts must match stage 1's.
 */
package com.privevio.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obritor.corebuilder.MainBuilder;

import org.android.datastore.LocalStore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Job 19: every stage loads its map and scene and is won at its goal; stage 17 is stage 1 again. */
@RunWith(GameRunner.class)
@Config(shadows = GameHost.BitmapSurface.class, qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StagesTest {

	@Test
	public void everyStageLoadsAndIsWonAtItsGoal() {
		int[] firstStage = null;
		for (int stage = 1; stage <= 17; stage++) {
			LocalStore.putObject(GameActivity.PREF_FILE_NAME, new int[] { stage, 5, 0, 0, 1, 0 }, RuntimeEnvironment.getApplication());
			GameHost host = new GameHost();
			host.launch();
			host.click(R.id.id_bt_continue);
			PlayView view = host.playView();
			assertTrue("stage " + stage, host.until(400, () -> GameAudio.theme != null && GameAudio.theme.isPlaying()));
			MainBuilder player = view.main_character;
			int[] map = { view.map_matrix.length, view.map_matrix[0].length, view.objectVector.size(), view.boxVector.size() };
			if (stage == 1) {
				firstStage = map;
			} else if (stage == 17) {
				assertArrayEquals(firstStage, map);
			}
			assertEquals(150, map[1]);
			host.paused(() -> {
				view.objectVector.removeAllElements();
				// All objects are removed and the player is put 5 columns before MAP_LIMIT, three
				// rows above the map's bottom, so that only walking to the goal is left.
				player.setPosition((GameConfig.MAP_LIMIT - 5) * view.tileWidth, (map[0] - 3) * view.tileHeight);
			});
			// One frame at a time, up to 120, stopping as soon as winner() is not 0.
			for (int i = 0; i < 120 && player.winner() == 0; i++) {
				host.hold(1, "right");
			}
			assertEquals("stage " + stage, 1, player.winner());
			host.close();
		}
	}
}
