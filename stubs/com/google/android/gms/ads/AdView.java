/*
 * Stand-in for the Google Mobile Ads banner: ads are not rebuilt here. It is an empty view, and a
 * load reports a blank ad as loaded, with no network.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

	AdListener adListener;

	public AdView(Context context) {
		super(context);
	}

	// A blank ad needs no unit id.
	public void setAdUnitId(String adUnitId) {
	}

	// Every banner here is the one size that onMeasure gives.
	public void setAdSize(AdSize adSize) {
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// A banner is 50 dp high.
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), (int) (50 * getResources().getDisplayMetrics().density));
	}

	public void loadAd(AdRequest request) {
		adListener.onAdLoaded();
	}
}
