package com.map.scenebuilder;

import com.privevio.activity.PlayView;

/**
 * Placeholder for the scene of stage 14, whose level data could not be recovered. It places no
 * objects, boxes or backgrounds, so Map14's plain ground is played bare.
 */
public class Scene14
{
	public Scene14(PlayView gameRunner)
	{
	}
}
