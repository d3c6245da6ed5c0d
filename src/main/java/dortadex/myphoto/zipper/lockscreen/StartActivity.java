/*
 * Lock screen that shows the user's saved background image, a clock and an animated zip. onCreate
 * reads ownkiss from cube2settings as the background file and set_zip to choose the z, y or x
 * drawable set, then shows frame 0 of that set. The showFirstSetFrame, showSecondSetFrame and
 * showThirdSetFrame methods switch lockView to a given frame of one set and record the matching
 * stage. Touches on lockView go to ZoneTouchListener, and a CallStateListener listens for call
 * state from onCreate until onDestroy.
 */
package dortadex.myphoto.zipper.lockscreen;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class StartActivity extends Activity {
	/**
	 * ImageView whose background is the current zip frame; every frame change goes through
	 * setBackgroundResource on it.
	 */
	ImageView lockView;

	int columnRight;
	/**
	 * Set to index plus one by the three show methods, so frame 0 gives 1 and frame 9 gives 10; it
	 * stays 0 until one of them runs.
	 */
	int stage = 0;
	boolean dragArmed = false;
	/**
	 * Overwritten in onCreate from set_zip; "1", "2" and "3" select the first, second and third
	 * set, and any other value falls back to the first.
	 */
	String zipSetting ="1";
	int columnLeft;
	int viewWidth;
	int viewHeight;



	/*
	 * ZIP LAYER drawables
	 */
	final int[] firstSetBackgrounds = { R.drawable.z1, R.drawable.z2,
			R.drawable.z3, R.drawable.z4, R.drawable.z5, R.drawable.z6,
			R.drawable.z7, R.drawable.z8, R.drawable.z9, R.drawable.z10 };
	/**
	 * Ten frames, y1 to y10, used when set_zip is "2".
	 */
	private final int[] secondSetBackgrounds = { R.drawable.y1, R.drawable.y2,
			R.drawable.y3, R.drawable.y4, R.drawable.y5, R.drawable.y6,
			R.drawable.y7, R.drawable.y8, R.drawable.y9, R.drawable.y10 };
	/**
	 * Ten frames, x1 to x10, used when set_zip is "3".
	 */
	private final int[] thirdSetBackgrounds = { R.drawable.x1, R.drawable.x2,
			R.drawable.x3, R.drawable.x4, R.drawable.x5, R.drawable.x6,
			R.drawable.x7, R.drawable.x8, R.drawable.x9, R.drawable.x10 };

	/**
	 * Kept so that onDestroy can unregister the same instance onCreate registered.
	 */
	private CallStateListener callListener;

	/*
	 * CLOCK Layer
	 */
	TextView timeView;
	TextView dateView;

	/*
	 * BACKGROUND LAYER
	 */
	private RelativeLayout rootLayout; // root layout

	/*
	 * Function to set position of zip according to situation
	 */
	final void showFirstSetFrame(int index) {

		// Each case shows frame index and sets stage to index plus one; an index outside 0 to 9
		// matches no case and leaves both lockView and stage unchanged.
		switch (index) {

		case 0:
			lockView.setBackgroundResource(firstSetBackgrounds[0]);
			stage = 1;
			break;

		case 1:
			lockView.setBackgroundResource(firstSetBackgrounds[1]);
			stage = 2;
			break;

		case 2:
			lockView.setBackgroundResource(firstSetBackgrounds[2]);
			stage = 3;
			break;

		case 3:
			lockView.setBackgroundResource(firstSetBackgrounds[3]);
			stage = 4;
			break;

		case 4:
			lockView.setBackgroundResource(firstSetBackgrounds[4]);
			stage = 5;
			break;

		case 5:
			lockView.setBackgroundResource(firstSetBackgrounds[5]);
			stage = 6;
			break;

		case 6:
			lockView.setBackgroundResource(firstSetBackgrounds[6]);
			stage = 7;
			break;

		case 7:
			lockView.setBackgroundResource(firstSetBackgrounds[7]);
			stage = 8;
			break;

		case 8:
			lockView.setBackgroundResource(firstSetBackgrounds[8]);
			stage = 9;
			break;

		case 9:
			lockView.setBackgroundResource(firstSetBackgrounds[9]);
			stage = 10;
			break;
		}
	}

	/*
	 * Function to set position of zip according to situation
	 */
	final void showSecondSetFrame(int index) {

		// Same mapping over the y drawables; for example, index 4 shows y5 and sets stage to 5.
		switch (index) {

		case 0:
			lockView.setBackgroundResource(secondSetBackgrounds[0]);
			stage = 1;
			break;

		case 1:
			lockView.setBackgroundResource(secondSetBackgrounds[1]);
			stage = 2;
			break;

		case 2:
			lockView.setBackgroundResource(secondSetBackgrounds[2]);
			stage = 3;
			break;

		case 3:
			lockView.setBackgroundResource(secondSetBackgrounds[3]);
			stage = 4;
			break;

		case 4:
			lockView.setBackgroundResource(secondSetBackgrounds[4]);
			stage = 5;
			break;

		case 5:
			lockView.setBackgroundResource(secondSetBackgrounds[5]);
			stage = 6;
			break;

		case 6:
			lockView.setBackgroundResource(secondSetBackgrounds[6]);
			stage = 7;
			break;

		case 7:
			lockView.setBackgroundResource(secondSetBackgrounds[7]);
			stage = 8;
			break;

		case 8:
			lockView.setBackgroundResource(secondSetBackgrounds[8]);
			stage = 9;
			break;

		case 9:
			lockView.setBackgroundResource(secondSetBackgrounds[9]);
			stage = 10;
			break;
		}
	}

	/*
	 * Function to set position of zip according to situation
	 */
	final void showThirdSetFrame(int index) {

		// Same mapping over the x drawables; for example, index 9 shows x10 and sets stage to 10.
		switch (index) {

		case 0:
			lockView.setBackgroundResource(thirdSetBackgrounds[0]);
			stage = 1;
			break;

		case 1:
			lockView.setBackgroundResource(thirdSetBackgrounds[1]);
			stage = 2;
			break;

		case 2:
			lockView.setBackgroundResource(thirdSetBackgrounds[2]);
			stage = 3;
			break;

		case 3:
			lockView.setBackgroundResource(thirdSetBackgrounds[3]);
			stage = 4;
			break;

		case 4:
			lockView.setBackgroundResource(thirdSetBackgrounds[4]);
			stage = 5;
			break;

		case 5:
			lockView.setBackgroundResource(thirdSetBackgrounds[5]);
			stage = 6;
			break;

		case 6:
			lockView.setBackgroundResource(thirdSetBackgrounds[6]);
			stage = 7;
			break;

		case 7:
			lockView.setBackgroundResource(thirdSetBackgrounds[7]);
			stage = 8;
			break;

		case 8:
			lockView.setBackgroundResource(thirdSetBackgrounds[8]);
			stage = 9;
			break;

		case 9:
			lockView.setBackgroundResource(thirdSetBackgrounds[9]);
			stage = 10;
			break;
		}
	}

	public void updateClock() {

		// Full weekday name, abbreviated month and two-digit day of month, followed by a trailing
		// space, in the default locale.
		String dateFormat = "EEEE MMM dd ";

		SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);

		Date d = new Date();

		String date = sdf.format(d);

		dateView.setText(date);

		dateView.setTextColor(Color.WHITE);

		try {
			String timeFormat = android.provider.Settings.System.getString(
					getContentResolver(), android.provider.Settings.System.TIME_12_24);

			SimpleDateFormat sdf_date;

			// TIME_12_24 can be null when the user never set it; equalsIgnoreCase then throws and
			// the catch falls back to 24-hour format, for example "14:05".
			if (timeFormat.equalsIgnoreCase("12")) {

				// 12-hour clock with an AM or PM marker, so a quarter past two in the afternoon
				// reads "02:15 PM".
				sdf_date = new SimpleDateFormat("hh:mm aaa");
				Calendar calendar = Calendar.getInstance();

				String currentTime = sdf_date.format(calendar.getTime());

				timeView.setText(currentTime);

				timeView.setTextColor(Color.WHITE);

			} else {

				sdf_date = new SimpleDateFormat("HH:mm");
				Calendar calendar = Calendar.getInstance();
				String currentTime = sdf_date.format(calendar.getTime());

				timeView.setText(currentTime);

				timeView.setTextColor(Color.WHITE);
			}

		} catch (Exception e) {

			SimpleDateFormat sdf_date = new SimpleDateFormat("HH:mm");
			Calendar calendar = Calendar.getInstance();
			String currentTime = sdf_date.format(calendar.getTime());

			timeView.setText(currentTime);

			timeView.setTextColor(Color.WHITE);

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lock);
		lockView = (ImageView) this.findViewById(R.id.lockView);

		rootLayout = (RelativeLayout) findViewById(R.id.layouts);

		SharedPreferences prefs = getSharedPreferences("cube2settings",
				MODE_PRIVATE);


		// Path written by GestureImageActivity.setwall; the default "1" is returned when nothing
		// has been saved yet.
		String ownPath = prefs.getString("ownkiss", "1");


			// Any exception while decoding or applying the image is swallowed, and the rest of
			// onCreate still runs.
			try{
			Bitmap m = BitmapFactory.decodeFile(ownPath);
			BitmapDrawable b = new BitmapDrawable(m);
			rootLayout.setBackground(b);
			}catch(Exception e){
			}

			zipSetting = prefs.getString("set_zip", "1");


			if (zipSetting.equals("1")) {

				lockView.setBackgroundResource(firstSetBackgrounds[0]);
			} else if (zipSetting.equals("2")) {

				lockView.setBackgroundResource(secondSetBackgrounds[0]);
			} else if (zipSetting.equals("3")) {

				lockView.setBackgroundResource(thirdSetBackgrounds[0]);
			} else {

				lockView.setBackgroundResource(firstSetBackgrounds[0]);
			}



		timeView = (TextView) findViewById(R.id.settime);
		dateView = (TextView) findViewById(R.id.setdate);

		updateClock();


		Handler handler = new Handler(new BackgroundHandler(this));

		lockView.setOnTouchListener(new ZoneTouchListener(this));

		// The call-state listener lets the lock screen react to incoming calls until onDestroy.
		final TelephonyManager mgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);

		mgr.listen(callListener = new CallStateListener(this),
				PhoneStateListener.LISTEN_CALL_STATE);


	}

	/*
	 * Disables BACK Action
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Returning false here without calling super keeps the default back handling from running;
		// every other key goes through super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			 return false;


		}

		else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onPause() {


		super.onPause();
	}

	@Override
	protected void onResume() {

		super.onResume();
	}

	/**
	 * Passes LISTEN_NONE with the stored callListener so that call state events stop reaching this
	 * activity once it is destroyed.
	 */
	@Override
	protected void onDestroy() {
		((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(callListener,
				PhoneStateListener.LISTEN_NONE);
		super.onDestroy();
	}

}
