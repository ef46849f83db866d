package com.map.tilebuilder;

import android.content.res.AssetManager;

import java.io.IOException;

/**
 * Placeholder for stage 14, whose level data could not be recovered: ground and the castle,
 * so the stage can be played to the goal.
 */
public class Map14 extends PlaceholderMap {

	public Map14(AssetManager ass) throws IOException
	{
		// The ground's top is row 10.
		super(ass, 13);
	}

}//end class
