package javax.microedition.lcdui.game;

import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * The project's port of MIDP 2.0's Font onto an Android typeface and text size. It needs no
 * Context, so it can be made in static initialisers. Sizes: small (8) 12 px, medium (0) 16 px,
 * large (16) 20 px. Face 32 is monospace; system (0) and proportional (64) are sans serif.
 */
public final class Font {
	private final Typeface typeface;
	private final float size;
	private final boolean underlined;
	private int height = -1;

	private Font(int face, int style, int size) {
		typeface = Typeface.create(face == 32 ? Typeface.MONOSPACE : Typeface.SANS_SERIF, style & 3);
		this.size = size == 16 ? 20 : size == 8 ? 12 : 16;
		underlined = (style & 4) != 0;
	}

	/** Returns a font for MIDP's face, style (bold 1, italic 2, underlined 4) and size. */
	public static Font getFont(int face, int style, int size) {
		return new Font(face, style, size);
	}

	/** Line height in pixels: ascent, descent and leading. */
	public int getHeight() {
		if (height < 0) {
			Paint p = new Paint();
			apply(p);
			height = p.getFontMetricsInt(null);
		}
		return height;
	}

	void apply(Paint p) {
		p.setTypeface(typeface);
		p.setTextSize(size);
		p.setUnderlineText(underlined);
	}
}
