package com.map.tilebuilder;

import android.content.res.AssetManager;

import java.io.IOException;

/**
 * Placeholder for stage 9, whose level data could not be recovered: ground, box tiles at the
 * cells that Scene09's BoxItems name and the castle, so the stage can be played to the goal.
 */
public class Map09 extends PlaceholderMap {

	public Map09(AssetManager ass) throws IOException
	{
		// The ground's top is row 12. The boxes are column, row pairs.
		super(ass, 15,
				16, 4, 17, 4, 18, 4, 19, 4, 44, 8, 74, 6, 75, 6, 76, 6);
	}

}//end class
