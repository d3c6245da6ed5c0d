/*
 * Shows one of three zip styles as a preview, lets the user cycle through them and saves the
 * choice for the lock screen. right() steps index through 0, 1, 2 and back to 0, changing
 * backgroundLayout's drawable. setwall writes index plus one to set_zip in cube2settings and
 * starts StartActivity, which maps "1", "2" and "3" to its z, y and x drawable sets. onCreate also
 * adds a banner ad to rootViewGroup and prepares an interstitial that setwall loads.
 */
package dortadex.myphoto.zipper.lockscreen;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Selecttype extends Activity {

	LinearLayout backgroundLayout;
	FrameLayout foregroundLayout;

	int count = 0;

	protected boolean enabled = true;

	protected int delay = 1000;

	InterstitialAd interstitialAd = null;

	int exitCode = 0;

	String zipSetting = "bg31";

	String clockName = "clock31";

	AdView bannerAd;


	/**
	 * Opens this app's store page, falling back to the https page when the market scheme cannot be
	 * started.
	 */
	public void left(View view) {
		try {
			String url = "market://details?id=" + getPackageName();
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(url));
			startActivity(i);
		} catch (Exception e) {
			String url = "https://play.google.com/store/apps/details?id="
					+ getPackageName();
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(url));
			startActivity(i);
		}
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		requestWindowFeature(Window.FEATURE_NO_TITLE);


		setContentView(R.layout.select);

		backgroundLayout = (LinearLayout) findViewById(R.id.yearbg);
		foregroundLayout = (FrameLayout) findViewById(R.id.yearfg);


		bannerAd = new AdView(this);
		bannerAd.setAdUnitId(getResources().getString(R.string.ad_unit_idb));
		bannerAd.setAdSize(AdSize.BANNER);
		bannerAd.setAdListener(new AdEventListener(this));

		LinearLayout rootView = (LinearLayout) findViewById(R.id.rootViewGroup);

		RelativeLayout.LayoutParams adViewParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		// addView appends the banner after the children already in rootViewGroup.
		rootView.addView(bannerAd, adViewParams);

		AdRequest adRequest = new AdRequest.Builder().build();

		bannerAd.loadAd(adRequest);

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getResources().getString(R.string.ad_unit_id));
		interstitialAd.setAdListener(new InterstitialAdListener(this,this));

		SharedPreferences settings = getSharedPreferences("cube2settings",
				MODE_PRIVATE);

		zipSetting = settings.getString("set_zip", "1");


				// The preview starts at z6, which matches the initial index of 0.
				backgroundLayout.setBackgroundResource(R.drawable.z6);

				findViewById(R.id.imageview1).setOnClickListener(clickListener);

	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back finishes the activity and sets exitCode to 100; returning false for every key
		// reports none of them as consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			finish();

			exitCode = 100;

		}
		return false;
	}



	private View.OnClickListener clickListener = new CameraOptionListener(this);

	int index = 0;


	/**
	 * Trace: index 0 becomes 1 and shows y6, 1 becomes 2 and shows x6, and 2 resets to 0 and shows
	 * z6.
	 */
	public void right(View view) {
		if (index < 2) {
			index++;
			if (index == 0) {
				backgroundLayout.setBackgroundResource(R.drawable.z6);
			} else if (index == 1) {
				backgroundLayout.setBackgroundResource(R.drawable.y6);
			} else if (index == 2) {
				backgroundLayout.setBackgroundResource(R.drawable.x6);
			} else if (index == 3) {
				backgroundLayout.setBackgroundResource(R.drawable.z6);
			}

		} else {
			index = 0;
			backgroundLayout.setBackgroundResource(R.drawable.z6);
		}

	}


	public void setwall(View view) {

		// Each call starts a new load of the interstitial created in onCreate.
		interstitialAd.loadAd(new AdRequest.Builder().build());

		SharedPreferences prefs = getSharedPreferences("cube2settings",
				MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();

		// Index 0, 1 and 2 are stored as "1", "2" and "3"; for example, the x6 preview at index 2
		// stores "3", which StartActivity maps to its x drawables.
		editor.putString("set_zip", "" + (index + 1));

		editor.commit();

		Intent intent = new Intent().setClass(this, StartActivity.class);

		startActivity(intent);

		Toast.makeText(getApplicationContext(),
				"Drag Zip top to bottom to unlock screen", Toast.LENGTH_SHORT).show();

	}

}
