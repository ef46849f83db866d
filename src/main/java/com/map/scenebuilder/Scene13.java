package com.map.scenebuilder;

import com.privevio.activity.PlayView;

/**
 * Placeholder for the scene of stage 13, whose level data could not be recovered. It places no
 * objects, boxes or backgrounds, so Map13's plain ground is played bare.
 */
public class Scene13
{
	public Scene13(PlayView gameRunner)
	{
	}
}
