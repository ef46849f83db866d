package com.obritor.corebuilder;

import android.graphics.Bitmap;

import com.privevio.activity.GameConfig;

import java.io.IOException;

import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.TiledLayer;

/**
 * Holds the stage tile layer, an optional castle layer and matrix_map. The offsets and limits
 * below read the stage's current position and size, so they follow any stage movement.
 */
public class MapBuilder {
	/**
	 * @param mapSource
	 *            Hinh anh ban do dua vo
	 */
	protected Bitmap mapSource;
	/**
	 * @param tile
	 *            Doi tuong TileMap
	 */
	protected TiledLayer stage;
	/**
	 * @param castle
	 *            Doi tuong ko trong map co dinh ma trong stage
	 */
	protected TiledLayer castle;
	/**
	 * Ban do toa do - chuoi hang va cot
	 */
	protected byte[][] matrix_map;

	/**
	 * @param castleSource
	 *            Hinh anh dua vo cho castle
	 */
	protected Bitmap castleSource;
	
	protected int floor1_Diff_X;
	protected int floor1_Diff_Y;
	
	protected int floor2_Diff_X;
	protected int floor2_Diff_Y;
	
	/**
	 * @param timeAnmation
	 *            Mo ta thoi gian lap khung cua anh man hinh
	 */
	int timeAnimation;
	/**
	 * 
	 * Gia tri tra ve gia tri diem dau tien hien thi cua ban do ve huong x
	 */
	public int getOffsetDx() {
		return this.stage.getX();
	}

	/**
	 *return Gia tri tra ve gia tri diem dau tien hien thi cua ban do ve huong y
	 */
	public int getOffsetDy() {
		return this.stage.getY();
	}

	/**
	 * return Gia tri diem cuoi ban do ve huong x
	 */
	public int getLimDx() {
		// For example, stage x of -320 and width 3200 gives 2880.
		return this.stage.getX() + this.stage.getWidth();
	}

	/**
	 * return Gia tri diem cuoi ban do ve huong y
	 */
	public int getLimDy() {
		return this.stage.getY() + this.stage.getHeight();
	}

	/**
	 * return Gia tri trong tile
	 */
	public TiledLayer getStage() throws IOException {
		return this.stage;
	}

	/**
	 * return ma tran ban do
	 */
	public byte[][] getMatrix_map() {
		return matrix_map;
	}

	/**
	 *return Tra ve tileWidth cua map
	 */
	public int getTileWidth() {
		return this.stage.getCellWidth();
	}

	/**
	 *return Tra ve tileHeight cua map
	 */
	public int getTileHeight() {
		return this.stage.getCellHeight();
	}

	/**
	 * addLayer vao TileLayer
	 * 
	 * @param layermng
	 */
	public void addLayer(LayerManager layermng) {
		layermng.append(this.stage);
		if (castle != null) {
			// The castle sits at column MAP_LIMIT + 2, with its bottom three rows above the
			// stage's bottom edge.
			int castleX = GameConfig.MAP_LIMIT + 2;
			int cw = this.stage.getCellWidth();
			int ch = this.stage.getCellHeight();
			castle.setPosition(this.stage.getX() + castleX * cw, this.stage.getY() + this.stage.getHeight() - 3 * ch - castle.getHeight());
			// It is appended after the stage, so in LayerManager order it lies behind the stage.
			layermng.append(castle);
		}
	}

	public void addFloor(LayerManager layermng, TiledLayer floor) {
		layermng.append(floor);
	}

}
