package com.map.tilebuilder;

import android.content.res.AssetManager;

import java.io.IOException;

/**
 * Placeholder for stage 8, whose level data could not be recovered: ground, box tiles at the
 * cells that Scene08's BoxItems name and the castle, so the stage can be played to the goal.
 */
public class Map08 extends PlaceholderMap {

	public Map08(AssetManager ass) throws IOException
	{
		// The ground's top is row 15. The boxes are column, row pairs.
		super(ass, 18,
				11, 8, 13, 8, 41, 8, 42, 8, 53, 8, 75, 6, 76, 6, 77, 6, 93, 6);
	}

}//end class
