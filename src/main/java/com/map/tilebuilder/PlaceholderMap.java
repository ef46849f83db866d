package com.map.tilebuilder;

import android.content.res.AssetManager;
import android.graphics.BitmapFactory;

import com.privevio.activity.GameConfig;
import com.obritor.corebuilder.MapBuilder;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.game.TiledLayer;

/**
 * Placeholder base for the stages whose level data could not be recovered. It builds a 150 column
 * stage of the given height with Map03's ground in the bottom three rows across every column, a
 * box tile (2) at each given cell and Map03's one-tile castle. Each layer is built on first request
 * and reused afterwards.
 */
public class PlaceholderMap extends MapBuilder {

	private int rows;
	private int[] boxes;

	/**
	 * boxes holds column, row pairs: the cells that the stage's scene names in its BoxItems.
	 * Both images are decoded once here, as in Map03.
	 */
	protected PlaceholderMap(AssetManager ass, int rows, int... boxes) throws IOException
	{
		this.rows = rows;
		this.boxes = boxes;
		try (InputStream castleIn = ass.open(GameConfig.SOURCE_PATH+"castle.png");
				InputStream mapIn = ass.open(GameConfig.SOURCE_PATH+"map.png")) {
			castleSource = BitmapFactory.decodeStream(castleIn);
			mapSource = BitmapFactory.decodeStream(mapIn);
		}
	}

	@Override
	public TiledLayer getStage() throws IOException {

		if (stage == null) {

			stage = new TiledLayer(150, rows, mapSource, GameConfig.TILEMAP_WIDTH, GameConfig.TILEMAP_HEIGHT);
			byte[][] matrix = new byte[rows][150];

			// Map03's ground tiles: 6, 7 ... 7, 8 on the top ground row and 9, 10 ... 10, 11 on
			// the two rows below it.
			for (int i = rows - 3; i < rows; i++) {
				byte left = (byte) (i == rows - 3 ? 6 : 9);
				matrix[i][0] = left;
				for (int j = 1; j < 149; j++) {
					matrix[i][j] = (byte) (left + 1);
				}
				matrix[i][149] = (byte) (left + 2);
			}
			for (int k = 0; k < boxes.length; k += 2) {
				matrix[boxes[k + 1]][boxes[k]] = 2;
			}
			this.matrix_map = matrix;

			// The column comes first and the row second, as in Map03.
			for (int i = 0; i < rows; i++) {
				for (int j = 0; j < 150; j++) {
					stage.setCell(j, i, matrix[i][j]);
				}
			}

			// The whole castle image is a single tile, as in Map03.getCastle.
			castle = new TiledLayer(1, 1, castleSource, castleSource
					.getWidth(), castleSource.getHeight());
			castle.setCell(0, 0, 1);
		}

		return stage;
	}

}//end class
