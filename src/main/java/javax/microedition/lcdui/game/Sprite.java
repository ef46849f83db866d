package javax.microedition.lcdui.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * The project's port of MIDP 2.0's Sprite onto an Android Bitmap: equal frames numbered left to
 * right, top to bottom in the image, a frame sequence, a reference pixel and the flip transforms
 * (TRANS_NONE 0, TRANS_MIRROR_ROT180 1, TRANS_MIRROR 2, TRANS_ROT180 3). The collision
 * rectangle is the whole frame.
 */
public class Sprite extends Layer {
	/** Mirrors the frame left to right. */
	public static final int TRANS_MIRROR = 2;
	/** Turns the frame by 180 degrees. */
	public static final int TRANS_ROT180 = 3;

	private Bitmap image;
	private int columns, frames, index, refX, refY, transform;
	private int[] sequence, defaultSequence;
	private boolean custom;
	private final Rect src = new Rect(), dst = new Rect();

	/** A one-frame sprite showing the whole image. */
	public Sprite(Bitmap image) {
		this(image, image.getWidth(), image.getHeight());
	}

	/** A sprite whose frames are frameWidth x frameHeight cells of the image. */
	public Sprite(Bitmap image, int frameWidth, int frameHeight) {
		setFrames(image, frameWidth, frameHeight);
	}

	private void setFrames(Bitmap image, int frameWidth, int frameHeight) {
		int count = image.getWidth() / frameWidth * (image.getHeight() / frameHeight);
		if (count < frames) {
			custom = false;
			index = 0;
		}
		this.image = image;
		columns = image.getWidth() / frameWidth;
		frames = count;
		width = frameWidth;
		height = frameHeight;
		defaultSequence = new int[count];
		for (int i = 0; i < count; i++) {
			defaultSequence[i] = i;
		}
		if (!custom) {
			sequence = defaultSequence;
		}
	}

	/**
	 * Changes the image and frame size, keeping the reference pixel where it is on screen. With
	 * fewer frames than before the default sequence returns and the first entry shows; otherwise
	 * the sequence and current entry stay.
	 */
	public void setImage(Bitmap image, int frameWidth, int frameHeight) {
		int rx = getRefPixelX(), ry = getRefPixelY();
		setFrames(image, frameWidth, frameHeight);
		setRefPixelPosition(rx, ry);
	}

	/** Uses a copy of the given frame numbers as the sequence, or the default one for null. */
	public void setFrameSequence(int[] sequence) {
		custom = sequence != null;
		this.sequence = custom ? sequence.clone() : defaultSequence;
		index = 0;
	}

	/** Steps to the next sequence entry, wrapping to the first. */
	public void nextFrame() {
		index = (index + 1) % sequence.length;
	}

	/** Shows the given entry of the frame sequence. */
	public void setFrame(int sequenceIndex) {
		index = sequenceIndex;
	}

	/** Sets the reference pixel in untransformed frame coordinates; the sprite does not move. */
	public void defineReferencePixel(int x, int y) {
		refX = x;
		refY = y;
	}

	/** Screen x of the reference pixel, after the transform. */
	public int getRefPixelX() {
		return x + refInFrameX();
	}

	/** Screen y of the reference pixel, after the transform. */
	public int getRefPixelY() {
		return y + refInFrameY();
	}

	/** Moves the sprite so its reference pixel lies at (x, y). */
	public void setRefPixelPosition(int x, int y) {
		this.x = x - refInFrameX();
		this.y = y - refInFrameY();
	}

	private int refInFrameX() {
		return (transform & 2) != 0 ? width - 1 - refX : refX;
	}

	private int refInFrameY() {
		return (transform & 1) != 0 ? height - 1 - refY : refY;
	}

	/** Sets the transform (0 to 3), keeping the reference pixel where it is on screen. */
	public void setTransform(int transform) {
		int rx = getRefPixelX(), ry = getRefPixelY();
		this.transform = transform;
		setRefPixelPosition(rx, ry);
	}

	/**
	 * True if both sprites are visible and their frames overlap; with pixelLevel only where both
	 * current frames, as transformed, have a pixel of nonzero alpha.
	 */
	public boolean collidesWith(Sprite s, boolean pixelLevel) {
		if (!visible || !s.visible) {
			return false;
		}
		int l = Math.max(x, s.x), t = Math.max(y, s.y);
		int w = Math.min(x + width, s.x + s.width) - l, h = Math.min(y + height, s.y + s.height) - t;
		if (w <= 0 || h <= 0) {
			return false;
		}
		if (!pixelLevel) {
			return true;
		}
		int[] a = pixels(l, t, w, h), b = s.pixels(l, t, w, h);
		for (int i = 0; i < a.length; i++) {
			if (a[i] >>> 24 != 0 && b[i] >>> 24 != 0) {
				return true;
			}
		}
		return false;
	}

	/** The current frame's pixels in the screen area (l, t, w, h), row by row as on screen. */
	private int[] pixels(int l, int t, int w, int h) {
		boolean fx = (transform & 2) != 0, fy = (transform & 1) != 0;
		int f = sequence[index], lx = l - x, ly = t - y;
		int sx = f % columns * width + (fx ? width - lx - w : lx);
		int sy = f / columns * height + (fy ? height - ly - h : ly);
		int[] p = new int[w * h];
		image.getPixels(p, 0, w, sx, sy, w, h);
		if (!fx && !fy) {
			return p;
		}
		int[] q = new int[w * h];
		for (int j = 0; j < h; j++) {
			for (int i = 0; i < w; i++) {
				q[j * w + i] = p[(fy ? h - 1 - j : j) * w + (fx ? w - 1 - i : i)];
			}
		}
		return q;
	}

	@Override
	public void paint(Graphics g) {
		paint(g.getCanvas());
	}

	/** Paints the current frame, transformed, at the sprite's position if it is visible. */
	public void paint(Canvas c) {
		if (!visible) {
			return;
		}
		int f = sequence[index];
		int sx = f % columns * width, sy = f / columns * height;
		src.set(sx, sy, sx + width, sy + height);
		dst.set(x, y, x + width, y + height);
		c.save();
		c.scale((transform & 2) != 0 ? -1 : 1, (transform & 1) != 0 ? -1 : 1, x + width / 2f, y + height / 2f);
		c.drawBitmap(image, src, dst, null);
		c.restore();
	}
}
