package com.map.tilebuilder;

import android.content.res.AssetManager;

import java.io.IOException;

/**
 * Placeholder for stage 12, whose level data could not be recovered: ground, box tiles at the
 * cells that Scene12's BoxItems name and the castle, so the stage can be played to the goal.
 */
public class Map12 extends PlaceholderMap {

	public Map12(AssetManager ass) throws IOException
	{
		// The ground's top is row 11. The boxes are column, row pairs.
		super(ass, 14,
				16, 4, 17, 4, 18, 4);
	}

}//end class
