package javax.microedition.lcdui.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.util.Arrays;

/**
 * The project's port of MIDP 2.0's TiledLayer onto an Android Bitmap: a grid of cells holding
 * tile numbers. 0 is empty, static tiles count from 1 left to right, top to bottom in the image,
 * and animated tiles are -1, -2, ... each showing a static tile that can be changed.
 */
public class TiledLayer extends Layer {
	private final Bitmap image;
	private final int columns, rows, cellWidth, cellHeight, tilesPerRow, tiles;
	private final int[][] cells;
	private int[] animated = new int[0];
	private final Rect src = new Rect(), dst = new Rect(), clip = new Rect();

	public TiledLayer(int columns, int rows, Bitmap image, int tileWidth, int tileHeight) {
		this.image = image;
		this.columns = columns;
		this.rows = rows;
		cellWidth = tileWidth;
		cellHeight = tileHeight;
		width = columns * tileWidth;
		height = rows * tileHeight;
		tilesPerRow = image.getWidth() / tileWidth;
		tiles = tilesPerRow * (image.getHeight() / tileHeight);
		cells = new int[rows][columns];
	}

	/** Adds an animated tile showing the given static tile and returns its (negative) index. */
	public int createAnimatedTile(int staticTileIndex) {
		animated = Arrays.copyOf(animated, animated.length + 1);
		animated[animated.length - 1] = staticTileIndex;
		return -animated.length;
	}

	/** Makes the animated tile show the given static tile. */
	public void setAnimatedTile(int animatedTileIndex, int staticTileIndex) {
		animated[-animatedTileIndex - 1] = staticTileIndex;
	}

	/** Sets a cell; throws IndexOutOfBoundsException for a cell or tile that does not exist. */
	public void setCell(int col, int row, int tileIndex) {
		if (tileIndex > tiles || -tileIndex > animated.length) {
			throw new IndexOutOfBoundsException("tile " + tileIndex);
		}
		cells[row][col] = tileIndex;
	}

	public int getCell(int col, int row) {
		return cells[row][col];
	}

	public int getColumns() {
		return columns;
	}

	public int getRows() {
		return rows;
	}

	public int getCellWidth() {
		return cellWidth;
	}

	public int getCellHeight() {
		return cellHeight;
	}

	/** Paints the non-empty cells that fall within the canvas clip, if the layer is visible. */
	@Override
	public void paint(Graphics g) {
		Canvas c = g.getCanvas();
		if (!visible || !c.getClipBounds(clip)) {
			return;
		}
		int c0 = Math.max(0, Math.floorDiv(clip.left - x, cellWidth));
		int c1 = Math.min(columns, Math.floorDiv(clip.right - 1 - x, cellWidth) + 1);
		int r0 = Math.max(0, Math.floorDiv(clip.top - y, cellHeight));
		int r1 = Math.min(rows, Math.floorDiv(clip.bottom - 1 - y, cellHeight) + 1);
		for (int r = r0; r < r1; r++) {
			for (int col = c0; col < c1; col++) {
				int t = cells[r][col];
				if (t < 0) {
					t = animated[-t - 1];
				}
				if (t > 0) {
					int sx = (t - 1) % tilesPerRow * cellWidth, sy = (t - 1) / tilesPerRow * cellHeight;
					int dx = x + col * cellWidth, dy = y + r * cellHeight;
					src.set(sx, sy, sx + cellWidth, sy + cellHeight);
					dst.set(dx, dy, dx + cellWidth, dy + cellHeight);
					c.drawBitmap(image, src, dst, null);
				}
			}
		}
	}
}
