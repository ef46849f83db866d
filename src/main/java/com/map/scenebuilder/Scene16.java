package com.map.scenebuilder;

import com.privevio.activity.PlayView;

/**
 * Placeholder for the scene of stage 16, whose level data could not be recovered. It places no
 * objects, boxes or backgrounds, so Map16 is played bare.
 */
public class Scene16
{
	public Scene16(PlayView gameRunner)
	{
	}
}
