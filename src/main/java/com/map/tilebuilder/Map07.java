package com.map.tilebuilder;

import android.content.res.AssetManager;

import java.io.IOException;

/**
 * Placeholder for stage 7, whose level data could not be recovered: ground, box tiles at the
 * cells that Scene07's BoxItems name and the castle, so the stage can be played to the goal.
 */
public class Map07 extends PlaceholderMap {

	public Map07(AssetManager ass) throws IOException
	{
		// The ground's top is row 8. The boxes are column, row pairs.
		super(ass, 11,
				10, 4, 29, 1, 60, 2, 73, 1, 79, 0);
	}

}//end class
