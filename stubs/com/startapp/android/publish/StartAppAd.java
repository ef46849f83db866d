package com.startapp.android.publish;

import android.content.Context;

/**
 * Stand-in for the ad service's interstitial ad. Loading tells the listener at once that an ad was
 * received; showing and the life-cycle calls show nothing.
 */
public class StartAppAd extends Ad {

	public StartAppAd(Context context) {
	}

	public void loadAd(AdEventListener listener) {
		listener.onReceiveAd(this);
	}

	public void showAd() {
	}

	public void close() {
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void onBackPressed() {
	}
}
