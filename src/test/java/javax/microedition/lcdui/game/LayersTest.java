/*
 * Paints the port's TiledLayer, LayerManager and Graphics into a 40x40 ARGB bitmap and reads
 * single pixels. The one-colour frame images and the shown helper come from SpriteTest.
 */
package javax.microedition.lcdui.game;

import static javax.microedition.lcdui.game.SpriteTest.B;
import static javax.microedition.lcdui.game.SpriteTest.G;
import static javax.microedition.lcdui.game.SpriteTest.R;
import static javax.microedition.lcdui.game.SpriteTest.Y;
import static javax.microedition.lcdui.game.SpriteTest.frames;
import static javax.microedition.lcdui.game.SpriteTest.shown;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.privevio.activity.GameRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/**
 * The port's painting as the game view uses it: tile layers with animated tiles (the water), the
 * layer manager's order and view window (the scrolling stage), and Graphics colours.
 */
@RunWith(GameRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LayersTest {
	private final Bitmap shot = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
	/**
	 * Painting goes through Graphics into shot, so the tests read pixels straight from the bitmap;
	 * a new one is made for each test.
	 */
	private final Graphics g = new Graphics(new Canvas(shot));

	@Test
	public void cellsShowTheirTileAndAnimatedCellsWhatTheirTileIsSetTo() {
		// tiles 1 to 4 in a 2 x 2 image: red green / blue yellow
		TiledLayer t = new TiledLayer(3, 1, frames(4, 4, 2, R, G, B, Y), 4, 4);
		// Animated tiles are numbered -1, -2, and so on, in the order they are created. A cell
		// holding one shows the tile the animated tile is set to, and tile 0 shows nothing.
		int a = t.createAnimatedTile(2), b = t.createAnimatedTile(0);
		assertEquals(-1, a);
		assertEquals(-2, b);
		t.setCell(0, 0, 3);
		t.setCell(1, 0, a);
		t.setCell(2, 0, b);
		assertEquals(a, t.getCell(1, 0));
		// With 4-pixel cells at (8,8), the point (9,9) falls in cell 0, (13,9) in cell 1 and
		// (17,9) in cell 2.
		t.setPosition(8, 8);
		assertEquals(B, shown(t, 9, 9));
		assertEquals(G, shown(t, 13, 9));
		assertEquals(0, shown(t, 17, 9));
		t.setAnimatedTile(a, 4);
		t.setAnimatedTile(b, 1);
		assertEquals(B, shown(t, 9, 9));
		assertEquals(Y, shown(t, 13, 9));
		assertEquals(R, shown(t, 17, 9));
	}

	@Test
	public void layerZeroIsPaintedOnTopAndReinsertingMovesALayer() {
		LayerManager lm = new LayerManager();
		Sprite back = new Sprite(frames(10, 10, 1, R)), front = new Sprite(frames(10, 10, 1, G));
		front.setPosition(5, 5);
		lm.append(back);
		// Index 0 is painted last, on top: green covers (7,7), while (2,2) is only under the red
		// back sprite.
		lm.insert(front, 0);
		lm.paint(g, 0, 0);
		assertEquals(G, shot.getPixel(7, 7));
		assertEquals(R, shot.getPixel(2, 2));
		// Inserting back twice and then removing it once leaves (2,2) clear, so insert moves a
		// layer that is already there rather than adding a second copy.
		lm.insert(back, 0);
		lm.insert(back, 0);
		lm.paint(g, 0, 0);
		assertEquals(R, shot.getPixel(7, 7));
		shot.eraseColor(0);
		lm.remove(back);
		lm.paint(g, 0, 0);
		assertEquals(0, shot.getPixel(2, 2));
	}

	@Test
	public void theViewWindowCornerLandsAtThePaintPointAndClips() {
		LayerManager lm = new LayerManager();
		Sprite s = new Sprite(frames(30, 30, 1, R));
		s.setPosition(30, 10);
		lm.append(s);
		// The window's corner (25,5) lands at the paint point (2,3), so the sprite at (30,10)
		// starts at (7,8). The window is 10 pixels wide and high, so x 12 and y 13 are already
		// clipped.
		lm.setViewWindow(25, 5, 10, 10);
		lm.paint(g, 2, 3);
		assertEquals(R, shot.getPixel(7, 8));
		assertEquals(0, shot.getPixel(6, 8));
		assertEquals(R, shot.getPixel(11, 12));
		assertEquals(0, shot.getPixel(12, 12));
		assertEquals(0, shot.getPixel(11, 13));
	}

	@Test
	public void setColorIgnoresTheHighByte() {
		// A colour with no alpha byte is painted fully opaque.
		g.setColor(0xffc20e);
		g.fillRect(0, 0, 4, 4);
		assertEquals(0xFFFFC20E, shot.getPixel(1, 1));
	}
}
