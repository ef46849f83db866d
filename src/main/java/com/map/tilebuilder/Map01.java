package com.map.tilebuilder;

import android.content.res.AssetManager;

import java.io.IOException;

/**
 * Placeholder for stage 1, whose level data could not be recovered: ground, box tiles at the
 * cells that Scene01's BoxItems name and the castle, so the stage can be played to the goal.
 */
public class Map01 extends PlaceholderMap {

	public Map01(AssetManager ass) throws IOException
	{
		// The ground's top is row 8. The boxes are column, row pairs.
		super(ass, 11,
				8, 4, 9, 0, 11, 0, 12, 4, 38, 4, 87, 0, 99, 4, 101, 4, 103, 4, 104, 2, 105, 2, 105, 4, 106, 2);
	}

}//end class
