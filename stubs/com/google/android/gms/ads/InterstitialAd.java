/*
 * Stand-in for the Google Mobile Ads interstitial: ads are not rebuilt here. A load reports a
 * blank ad as loaded, with no network; showing it uses it up.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

	AdListener adListener;
	boolean loaded;

	public InterstitialAd(Context context) {
	}

	// A blank ad needs no unit id.
	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest request) {
		loaded = true;
		adListener.onAdLoaded();
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		loaded = false;
	}
}
