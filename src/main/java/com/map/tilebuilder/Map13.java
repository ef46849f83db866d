package com.map.tilebuilder;

import android.content.res.AssetManager;

import java.io.IOException;

/**
 * Placeholder for stage 13, whose level data could not be recovered: ground and the castle,
 * so the stage can be played to the goal.
 */
public class Map13 extends PlaceholderMap {

	public Map13(AssetManager ass) throws IOException
	{
		// The ground's top is row 8.
		super(ass, 11);
	}

}//end class
