package com.map.scenebuilder;

import com.privevio.activity.PlayView;
import com.obritor.simpleframe.Bridge;

import java.io.IOException;

/**
 * Placeholder for the scene of stage 16, whose level data could not be recovered. Map16's gaps at
 * columns 50-57, 63-73 and 88-98 are wider than a jump, so it places one sliding bridge in each,
 * level with the ground, and nothing else.
 */
public class Scene16
{
	public Scene16(PlayView gameRunner) throws IOException
	{
		int tileWidth = gameRunner.tileWidth;
		int tileHeight = gameRunner.tileHeight;
		gameRunner.objectVector.addElement(new Bridge(gameRunner, 4, tileWidth * 53, tileHeight * 12));
		gameRunner.objectVector.addElement(new Bridge(gameRunner, 4, tileWidth * 67, tileHeight * 12));
		gameRunner.objectVector.addElement(new Bridge(gameRunner, 4, tileWidth * 92, tileHeight * 12));
	}
}
