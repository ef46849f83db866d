package com.map.tilebuilder;

import android.content.res.AssetManager;

import java.io.IOException;

/**
 * Placeholder for stage 6, whose level data could not be recovered: ground, box tiles at the
 * cells that Scene06's BoxItems name and the castle, so the stage can be played to the goal.
 */
public class Map06 extends PlaceholderMap {

	public Map06(AssetManager ass) throws IOException
	{
		// The ground's top is row 8. The boxes are column, row pairs.
		super(ass, 11,
				18, 2, 56, 3, 58, 3, 71, 4, 72, 4, 90, 4, 92, 4, 93, 4, 95, 4, 121, 2, 122, 2);
	}

}//end class
