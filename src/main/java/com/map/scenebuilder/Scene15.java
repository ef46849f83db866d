package com.map.scenebuilder;

import com.privevio.activity.PlayView;

/**
 * Placeholder for the scene of stage 15, whose level data could not be recovered. It places no
 * objects, boxes or backgrounds, so Map15's plain ground is played bare.
 */
public class Scene15
{
	public Scene15(PlayView gameRunner)
	{
	}
}
