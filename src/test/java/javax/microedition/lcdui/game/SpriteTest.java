package javax.microedition.lcdui.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.privevio.activity.GameRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/**
 * The port's Sprite as the game objects use it: frames and sequences, flips about the reference
 * pixel, and collisions.
 */
@RunWith(GameRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpriteTest {
	static final int R = 0xFFFF0000, G = 0xFF00FF00, B = 0xFF0000FF, Y = 0xFFFFFF00;

	/** An image of w x h frames, cols to a row, each frame one colour (0 is clear). */
	static Bitmap frames(int w, int h, int cols, int... colours) {
		Bitmap b = Bitmap.createBitmap(w * cols, h * ((colours.length + cols - 1) / cols), Bitmap.Config.ARGB_8888);
		for (int i = 0; i < colours.length; i++) {
			fill(b, i % cols * w, i / cols * h, w, h, colours[i]);
		}
		return b;
	}

	static void fill(Bitmap b, int left, int top, int w, int h, int colour) {
		for (int y = top; y < top + h; y++) {
			for (int x = left; x < left + w; x++) {
				b.setPixel(x, y, colour);
			}
		}
	}

	/** What the layer paints at (x, y) on a clear 40 x 40 canvas. */
	static int shown(Layer layer, int x, int y) {
		Bitmap b = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		layer.paint(new Graphics(new Canvas(b)));
		return b.getPixel(x, y);
	}

	@Test
	public void framesCountAcrossThenDownAndSequencesWrap() {
		Sprite s = new Sprite(frames(4, 4, 2, R, G, B, Y), 4, 4);
		int[] seen = new int[5];
		for (int i = 0; i < seen.length; i++) {
			seen[i] = shown(s, 1, 1);
			s.nextFrame();
		}
		assertArrayEquals(new int[] { R, G, B, Y, R }, seen);
		s.setFrameSequence(new int[] { 3, 1 });
		for (int i = 0; i < 3; i++) {
			seen[i] = shown(s, 1, 1);
			s.nextFrame();
		}
		assertArrayEquals(new int[] { Y, G, Y }, java.util.Arrays.copyOf(seen, 3));
		s.setFrameSequence(null);
		assertEquals(R, shown(s, 1, 1));
	}

	@Test
	public void flipsTurnTheFrameAboutTheReferencePixel() {
		// 10 x 6: top half red | green, bottom half blue | yellow
		Bitmap img = Bitmap.createBitmap(10, 6, Bitmap.Config.ARGB_8888);
		fill(img, 0, 0, 5, 3, R);
		fill(img, 5, 0, 5, 3, G);
		fill(img, 0, 3, 5, 3, B);
		fill(img, 5, 3, 5, 3, Y);
		Sprite s = new Sprite(img);
		s.defineReferencePixel(2, 1);
		s.setPosition(20, 20);
		// facing left, the objects pass direct - 1 = 2
		s.setTransform(Sprite.TRANS_MIRROR);
		assertEquals(22, s.getRefPixelX());
		assertEquals(21, s.getRefPixelY());
		assertEquals(15, s.getX());
		assertEquals(20, s.getY());
		assertEquals(G, shown(s, 15, 20));
		assertEquals(B, shown(s, 24, 25));
		s.setTransform(Sprite.TRANS_ROT180);
		assertEquals(22, s.getRefPixelX());
		assertEquals(21, s.getRefPixelY());
		assertEquals(17, s.getY());
		assertEquals(Y, shown(s, 15, 17));
		assertEquals(R, shown(s, 24, 22));
		s.setTransform(0);
		assertEquals(20, s.getX());
		assertEquals(20, s.getY());
		assertEquals(R, shown(s, 20, 20));
	}

	@Test
	public void collisionsNeedOverlapAndAtPixelLevelOpaquePixelsOfTheShownFrame() {
		// 8 x 4 frames: frame 0 clear, frame 1 opaque in its top-left 4 x 2 only
		Bitmap img = Bitmap.createBitmap(16, 4, Bitmap.Config.ARGB_8888);
		fill(img, 8, 0, 4, 2, R);
		Sprite s = new Sprite(img, 8, 4);
		// 2 x 1: one opaque pixel at its left, one clear
		Sprite dot = new Sprite(frames(1, 1, 2, G, 0));
		dot.setPosition(1, 0);
		assertTrue(s.collidesWith(dot, false));
		assertFalse(s.collidesWith(dot, true));
		s.setFrameSequence(new int[] { 1 });
		assertTrue(s.collidesWith(dot, true));
		dot.setPosition(6, 0);
		assertFalse(s.collidesWith(dot, true));
		s.setTransform(Sprite.TRANS_MIRROR);
		s.setPosition(0, 0);
		assertTrue(s.collidesWith(dot, true));
		dot.setPosition(1, 0);
		assertFalse(s.collidesWith(dot, true));
		dot.setPosition(3, 0);
		assertFalse(s.collidesWith(dot, true));
		s.setTransform(Sprite.TRANS_ROT180);
		s.setPosition(0, 0);
		assertFalse(s.collidesWith(dot, true));
		dot.setPosition(6, 3);
		assertTrue(s.collidesWith(dot, true));
		s.setVisible(false);
		assertFalse(s.collidesWith(dot, false));
		s.setVisible(true);
		dot.setPosition(8, 3);
		assertFalse(s.collidesWith(dot, false));
	}
}
