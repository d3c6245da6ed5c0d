/*
 * Runs the launcher screen. onCreate labels the lock toggle from the "set_background" preference
 * in "cube2settings", adds a banner AdView to rootViewGroup, and starts StartLockScreen. It then
 * starts four link downloads and four image loads, whose results land in the link and image
 * fields. Buttons wired from the layout open Selecttype or GestureImageActivity, or show the live
 * wallpaper dialog. BACK does not close the screen: onKeyDown builds the exit dialog from whatever
 * images are loaded at that moment and hands the dialog to each click listener so they can dismiss
 * it.
 */
package dortadex.myphoto.zipper.lockscreen;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Launcher screen: the lock toggle, the buttons that open the other screens, a banner ad, and on
 * BACK the exit dialog with the more-apps tiles read from linkhost.example.
 */
public class Apps extends Activity {

	int lockState = 0;

	TextView statusText;

	AdView adView;

	/**
	 * Empty until the download tasks fill them. The tile listeners read them when tapped, and
	 * ExitDialogTest shows that an empty or short value sends the tile to a fixed package instead.
	 */
	String link1 = "";
	String link2 = "";
	String link3 = "";
	String link4 = "";

	String defaultPackage = "sampledev.Transparent";

	String imageUrl = "https://linkhost.example/image5.png";

	/**
	 * Null until their load tasks finish; onKeyDown copies whatever image1 to image4 hold at BACK
	 * time into the tiles.
	 */
	Bitmap image1, image2, image3, image4, image5;

	/**
	 * awaitContent in ExitDialogTest treats progress5 being dismissed as the end of all loads.
	 */
	ProgressDialog progress1, progress2, progress3, progress4, progress5;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		statusText = (TextView) findViewById(R.id.statusText);
		// Runs before the listener is set, so the label matches the stored state before any tap.
		refreshState();
		statusText.setOnClickListener(new LockScreenToggleListener(this));

		adView = new AdView(this);
		adView.setAdUnitId(getResources().getString(R.string.ad_unit_idb));
		adView.setAdSize(AdSize.BANNER);
		adView.setAdListener(new AdEventListener(this));
		((LinearLayout) findViewById(R.id.rootViewGroup)).addView(adView);
		adView.loadAd(new AdRequest.Builder().build());

		// Started on every launch of this screen; LockTest shows StartLockScreen starting
		// MyService and finishing at once.
		startActivity(new Intent(this, StartLockScreen.class));

		new Link1DownloadTask(this).execute();
		new Link2DownloadTask(this).execute();
		new Link3DownloadTask(this).execute();
		new Link4DownloadTask(this).execute();
		new Image1LoadTask(this).execute("https://linkhost.example/image1.png");
		new Image2LoadTask(this).execute("https://linkhost.example/image2.png");
		new Image3LoadTask(this).execute("https://linkhost.example/image3.png");
		new Image4LoadTask(this).execute("https://linkhost.example/image4.png");
	}

	/**
	 * Labels the toggle with what a tap does, as LockScreenToggleListener does.
	 */
	void refreshState() {
		SharedPreferences mPrefs = getSharedPreferences("cube2settings", MODE_PRIVATE);
		// A missing key counts as "on", so a fresh install reads as locked. For example, a stored
		// "off" gives the label "Lock Screen ON", as in AppsTest.
		if (mPrefs.getString("set_background", "on").equals("on")) {
			statusText.setText("Lock Screen Off");
		} else {
			statusText.setText("Lock Screen ON");
		}
	}

	public void selectZip(View view) {
		startActivity(new Intent(this, Selecttype.class));
	}

	public void gallery(View view) {
		startActivity(new Intent(this, GestureImageActivity.class));
	}

	public void camera(View view) {
		// GestureImageActivityTest shows that "camera" makes the editor ask for an image capture
		// (request 111), while no extra makes it ask for a pick (request 1).
		startActivity(new Intent(this, GestureImageActivity.class).putExtra("paramName", "camera"));
	}

	public void liveWallpaper(View view) {
		AlertDialog dialog = new AlertDialog.Builder(this)
				.setTitle("Live Wallpaper")
				.setPositiveButton("Set", new LiveWallpaperDialogListener(this))
				.setNegativeButton("Cancel", new CancelDialogListener(this))
				.create();
		// Set before show() so the listener is in place when the dialog first appears.
		dialog.setOnShowListener(new TitleDividerShowListener(this, dialog));
		dialog.show();
	}

	void openApp(String packageName) {
		try {
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse("market://details?id=" + packageName));
			startActivity(i);
		} catch (Exception e) {
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
			startActivity(i);
		}
	}

	/**
	 * BACK shows the exit dialog with the more-apps tiles instead of closing.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		// Returning true below consumes BACK, so the activity stays open until the exit or yes
		// button finishes it.
		View view = getLayoutInflater().inflate(R.layout.exit, null);
		// Created before the listeners so each one gets the dialog it must dismiss.
		AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();

		ImageView tile1 = (ImageView) view.findViewById(R.id.tile1);
		ImageView tile2 = (ImageView) view.findViewById(R.id.tile2);
		ImageView tile3 = (ImageView) view.findViewById(R.id.tile3);
		ImageView tile4 = (ImageView) view.findViewById(R.id.tile4);
		tile1.setImageBitmap(image1);
		tile2.setImageBitmap(image2);
		tile3.setImageBitmap(image3);
		tile4.setImageBitmap(image4);
		tile1.setOnClickListener(new Link1ClickListener(this, dialog));
		tile2.setOnClickListener(new Link2ClickListener(this, dialog));
		tile3.setOnClickListener(new Link3ClickListener(this, dialog));
		tile4.setOnClickListener(new Link4ClickListener(this, dialog));

		view.findViewById(R.id.exit).setOnClickListener(new ExitDialogClickListener(this, dialog));
		view.findViewById(R.id.yes).setOnClickListener(new ExitConfirmClickListener(this, dialog));
		view.findViewById(R.id.cancel).setOnClickListener(new DismissClickListener(this, dialog));
		// These three views get listeners that, per ExitDialogTest, leave the dialog open and
		// start nothing.
		view.findViewById(R.id.title).setOnClickListener(new IdleClickListener(this));
		view.findViewById(R.id.message).setOnClickListener(new PassiveClickListener(this));
		view.findViewById(R.id.tiles).setOnClickListener(new BlankClickListener(this));

		dialog.show();
		return true;
	}
}
