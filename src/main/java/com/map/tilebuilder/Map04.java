package com.map.tilebuilder;

import android.content.res.AssetManager;

import java.io.IOException;

/**
 * Placeholder for stage 4, whose level data could not be recovered: ground, box tiles at the
 * cells that Scene04's BoxItems name and the castle, so the stage can be played to the goal.
 */
public class Map04 extends PlaceholderMap {

	public Map04(AssetManager ass) throws IOException
	{
		// The ground's top is row 8. The boxes are column, row pairs.
		super(ass, 11,
				17, 0, 41, 0, 42, 0, 53, 0, 109, 0);
	}

}//end class
