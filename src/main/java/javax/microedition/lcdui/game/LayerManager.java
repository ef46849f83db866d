package javax.microedition.lcdui.game;

import android.graphics.Canvas;

import java.util.ArrayList;

/**
 * The project's port of MIDP 2.0's LayerManager: an ordered list of layers, index 0 nearest the
 * viewer, painted through a view window (by default unbounded at 0, 0).
 */
public class LayerManager {
	private final ArrayList<Layer> layers = new ArrayList<Layer>();
	private int viewX, viewY, viewWidth = Integer.MAX_VALUE, viewHeight = Integer.MAX_VALUE;

	/** Adds the layer at the back, removing it first if already present. */
	public void append(Layer l) {
		remove(l);
		layers.add(l);
	}

	/** Adds the layer at index (0 is drawn on top), removing it first if already present. */
	public void insert(Layer l, int index) {
		remove(l);
		layers.add(index, l);
	}

	/** Removes the layer if present. */
	public void remove(Layer l) {
		layers.remove(l);
	}

	/** Sets the area of layer coordinates that paint shows. */
	public void setViewWindow(int x, int y, int width, int height) {
		viewX = x;
		viewY = y;
		viewWidth = width;
		viewHeight = height;
	}

	/**
	 * Paints the visible layers, last to first, so the view window's corner lands at (x, y) and
	 * nothing is drawn outside the window's size.
	 */
	public void paint(Graphics g, int x, int y) {
		Canvas c = g.getCanvas();
		c.save();
		c.clipRect(x, y, (int) Math.min((long) x + viewWidth, Integer.MAX_VALUE),
				(int) Math.min((long) y + viewHeight, Integer.MAX_VALUE));
		c.translate(x - viewX, y - viewY);
		for (int i = layers.size() - 1; i >= 0; i--) {
			Layer l = layers.get(i);
			if (l.visible) {
				l.paint(g);
			}
		}
		c.restore();
	}
}
