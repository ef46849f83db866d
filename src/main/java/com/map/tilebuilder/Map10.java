package com.map.tilebuilder;

import android.content.res.AssetManager;

import java.io.IOException;

/**
 * Placeholder for stage 10, whose level data could not be recovered: ground, box tiles at the
 * cells that Scene10's BoxItems name and the castle, so the stage can be played to the goal.
 */
public class Map10 extends PlaceholderMap {

	public Map10(AssetManager ass) throws IOException
	{
		// The ground's top is row 10. The boxes are column, row pairs.
		super(ass, 13,
				16, 3, 17, 3, 64, 3, 65, 3, 66, 3, 82, 3, 84, 3, 86, 3, 99, 3, 101, 3);
	}

}//end class
