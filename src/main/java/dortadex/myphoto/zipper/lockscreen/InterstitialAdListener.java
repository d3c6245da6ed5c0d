package dortadex.myphoto.zipper.lockscreen;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

/**
 * Shows the interstitial of Selecttype as soon as it has loaded.
 */
class InterstitialAdListener extends AdListener {

	final Context context;
	final Selecttype selectType;

	InterstitialAdListener(Context context, Selecttype selectType) {
		this.context = context;
		this.selectType = selectType;
	}

	@Override
	public void onAdLoaded() {
		if (selectType.interstitialAd.isLoaded()) {
			selectType.interstitialAd.show();
		}
	}
}
