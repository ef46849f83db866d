package com.searchboxsdk.android;

import android.app.Activity;

/**
 * Stand-in for the ad service's search box, which cannot be had here. It shows nothing.
 */
public class StartAppSearch {

	public static void init(Activity activity) {
	}
}
