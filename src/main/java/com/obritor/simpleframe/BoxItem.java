package com.obritor.simpleframe;

/**
 * A box in the stage: its cell, the item it hides (Brick's hiddenItem, e.g. GameConfig.MUSHROOM)
 * and the tile it shows once hit. MainBuilder hands these to Brick when the player bumps the cell.
 */
public class BoxItem {
	public int column;
	public int row;
	public int kind;
	public int nextState;

	public BoxItem(int column, int row, int kind, int nextState) {
		this.column = column;
		this.row = row;
		this.kind = kind;
		this.nextState = nextState;
	}
}
