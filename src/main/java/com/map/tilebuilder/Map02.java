package com.map.tilebuilder;

import android.content.res.AssetManager;

import java.io.IOException;

/**
 * Placeholder for stage 2, whose level data could not be recovered: ground, box tiles at the
 * cells that Scene02's BoxItems name and the castle, so the stage can be played to the goal.
 */
public class Map02 extends PlaceholderMap {

	public Map02(AssetManager ass) throws IOException
	{
		// The ground's top is row 8. The boxes are column, row pairs.
		super(ass, 11,
				6, 4, 32, 0, 82, 4, 86, 4, 99, 4, 100, 4, 101, 4, 102, 4);
	}

}//end class
