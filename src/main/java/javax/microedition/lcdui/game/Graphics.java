package javax.microedition.lcdui.game;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * The project's port of MIDP 2.0's Graphics: a current colour and font drawing onto an Android
 * Canvas. Colours are RGB; the high byte is ignored as in MIDP. Besides MIDP's anchored
 * drawString it has two port forms that take their own colour and font and leave the current
 * ones unchanged.
 */
public class Graphics {
	private static final Font DEFAULT = Font.getFont(0, 0, 0);
	private final Canvas canvas;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint own;

	public Graphics(Canvas canvas) {
		this.canvas = canvas;
		setColor(0);
		setFont(DEFAULT);
	}

	/** The Canvas drawn on. */
	public Canvas getCanvas() {
		return canvas;
	}

	/** Sets the current colour as 0xRRGGBB. */
	public void setColor(int rgb) {
		paint.setColor(0xFF000000 | rgb);
	}

	public void setFont(Font font) {
		font.apply(paint);
	}

	public void fillRect(int x, int y, int width, int height) {
		canvas.drawRect(x, y, x + width, y + height, paint);
	}

	/**
	 * Draws text with MIDP's anchor: LEFT 4, HCENTER 1 or RIGHT 8, with TOP 16, BOTTOM 32 or
	 * BASELINE 64 (0 means TOP | LEFT).
	 */
	public void drawString(String str, int x, int y, int anchor) {
		float left = x;
		if ((anchor & 1) != 0) {
			left -= paint.measureText(str) / 2;
		} else if ((anchor & 8) != 0) {
			left -= paint.measureText(str);
		}
		float base = (anchor & 64) != 0 ? y : (anchor & 32) != 0 ? y - paint.descent() : y - paint.ascent();
		canvas.drawText(str, left, base, paint);
	}

	/** Port form: draws up to length chars from offset, top-left at (x, y), in color and font. */
	public void drawString(String text, int offset, int length, int color, Font font, int x, int y) {
		Paint p = own(color, font);
		canvas.drawText(part(text, offset, length), x, y - p.ascent(), p);
	}

	/**
	 * Port form: lays the text out in the box (x, y, width, height), a line of font.getHeight()
	 * plus spacing pixels each. centre centres every line in the width, else lines start at x;
	 * wrap breaks lines at spaces (or mid-word if one word is too long) and at '\n' to fit the
	 * width. Lines that would pass the box bottom are not drawn.
	 */
	public void drawString(String text, int offset, int length, byte spacing, boolean centre,
			boolean wrap, int color, Font font, int x, int y, int width, int height) {
		Paint p = own(color, font);
		String s = part(text, offset, length);
		int n = s.length(), start = 0, line = font.getHeight();
		for (int top = y; start < n && top + line <= y + height; top += line + spacing) {
			int end = n;
			if (wrap) {
				int nl = s.indexOf('\n', start);
				int limit = nl < 0 ? n : nl;
				end = start + p.breakText(s, start, limit, true, width, null);
				if (end < limit) {
					int sp = s.lastIndexOf(' ', end);
					end = sp > start ? sp : Math.max(end, start + 1);
				}
			}
			String str = s.substring(start, end);
			float left = centre ? x + (width - p.measureText(str)) / 2 : x;
			canvas.drawText(str, left, top - p.ascent(), p);
			start = end;
			if (wrap && start < n && s.charAt(start) == '\n') {
				start++;
			}
			while (wrap && start < n && s.charAt(start) == ' ') {
				start++;
			}
		}
	}

	private Paint own(int color, Font font) {
		if (own == null) {
			own = new Paint(Paint.ANTI_ALIAS_FLAG);
		}
		own.setColor(0xFF000000 | color);
		font.apply(own);
		return own;
	}

	/** The chars from offset, at most length of them, clamped to the text's end. */
	private static String part(String text, int offset, int length) {
		int a = Math.min(offset, text.length());
		return text.substring(a, a + Math.min(length, text.length() - a));
	}
}
