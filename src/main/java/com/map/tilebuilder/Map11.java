package com.map.tilebuilder;

import android.content.res.AssetManager;

import java.io.IOException;

/**
 * Placeholder for stage 11, whose level data could not be recovered: ground, box tiles at the
 * cells that Scene11's BoxItems name and the castle, so the stage can be played to the goal.
 */
public class Map11 extends PlaceholderMap {

	public Map11(AssetManager ass) throws IOException
	{
		// The ground's top is row 8. The boxes are column, row pairs.
		super(ass, 11,
				61, 2, 62, 2, 63, 2, 90, 4);
	}

}//end class
