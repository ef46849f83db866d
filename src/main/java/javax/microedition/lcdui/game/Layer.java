package javax.microedition.lcdui.game;

/**
 * The project's port of MIDP 2.0's Layer: a visual element with a position, a size and a
 * visibility flag, painted through {@link #paint(Graphics)}.
 */
public abstract class Layer {
	int x, y, width, height;
	boolean visible = true;

	Layer() {
	}

	/** Left edge in the painter's coordinates. */
	public int getX() {
		return x;
	}

	/** Top edge in the painter's coordinates. */
	public int getY() {
		return y;
	}

	/** Current width in pixels. */
	public int getWidth() {
		return width;
	}

	/** Current height in pixels. */
	public int getHeight() {
		return height;
	}

	/** Places the layer's upper-left corner at (x, y). */
	public void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	/** Moves the layer by (dx, dy). */
	public void move(int dx, int dy) {
		x += dx;
		y += dy;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible() {
		return visible;
	}

	/** Paints the layer if it is visible. */
	public abstract void paint(Graphics g);
}
