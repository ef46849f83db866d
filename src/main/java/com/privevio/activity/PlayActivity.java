package com.privevio.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shows the game view for the status that the menu set in GameConfig.GAME_STATUS.
 */
public class PlayActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new PlayView(this, GameConfig.GAME_STATUS));
	}
}
