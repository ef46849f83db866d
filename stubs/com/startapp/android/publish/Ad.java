package com.startapp.android.publish;

/**
 * Stand-in for the ad service's ad, which cannot be had here. It holds nothing.
 */
public class Ad {
}
