package com.map.tilebuilder;

import android.content.res.AssetManager;

import java.io.IOException;

/**
 * Placeholder for stage 5, whose level data could not be recovered: ground, box tiles at the
 * cells that Scene05's BoxItems name and the castle, so the stage can be played to the goal.
 */
public class Map05 extends PlaceholderMap {

	public Map05(AssetManager ass) throws IOException
	{
		// The ground's top is row 8. The boxes are column, row pairs.
		super(ass, 11,
				7, 4, 8, 4, 9, 4, 93, 3, 94, 3, 95, 3, 97, 3);
	}

}//end class
