/*
 * Robolectric tests that drive the zip style chooser the way a user reaches it, from the launcher
 * screen's "Zip Style" button. openFromLauncher builds that screen, taps the button and builds
 * Selecttype from the intent the tap started. preview reads which drawable resource backs the
 * preview layout. One test cycles Next, stores a choice with Set and follows it onto the lock
 * screen; the other checks Rate, a preview tap and BACK.
 */
package dortadex.myphoto.zipper.lockscreen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The zip style chooser with its banner and interstitial ads (JOBS.md 5, 11).
 */
@RunWith(RobolectricTestRunner.class)
public class SelecttypeTest {

	/**
	 * The same preferences file the app writes, so the test can read what Set stores.
	 */
	private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("cube2settings", Context.MODE_PRIVATE);

	private static Selecttype openFromLauncher() {
		Apps apps = Robolectric.buildActivity(Apps.class).setup().get();
		// Drops intents queued while the launcher screen was set up, so the next
		// getNextStartedActivity is the one started by the tap.
		shadowOf(apps).clearNextStartedActivities();
		AppsTest.tap(apps, "Zip Style");
		return Robolectric.buildActivity(Selecttype.class, shadowOf(apps).getNextStartedActivity()).setup().get();
	}

	private static int preview(Selecttype select) {
		// getCreatedFromResId gives the resource id the drawable was loaded from, which can be
		// compared with R.drawable ids.
		return shadowOf(select.backgroundLayout.getBackground()).getCreatedFromResId();
	}

	@Test
	public void nextCyclesPreviewsAndSetStoresTheShownZip() {
		Selecttype select = openFromLauncher();
		assertEquals(R.drawable.z6, preview(select));
		assertSame(select.findViewById(R.id.rootViewGroup), select.bannerAd.getParent());

		// Starting from z6, Next shows y6, x6, then z6 again, so the cycle wraps after three; Set
		// is pressed while y6 is shown and stores "2".
		int[] cycle = { R.drawable.y6, R.drawable.x6, R.drawable.z6, R.drawable.y6 };
		for (int drawable : cycle) {
			AppsTest.tap(select, "Next");
			assertEquals(drawable, preview(select));
		}

		AppsTest.tap(select, "Set");
		assertEquals("2", prefs.getString("set_zip", null));
		assertEquals("Drag Zip top to bottom to unlock screen", ShadowToast.getTextOfLatestToast());
		// The ad's show() clears its loaded flag, so a false isLoaded proves the interstitial was
		// shown after Set.
		assertFalse("the loaded interstitial was shown", select.interstitialAd.isLoaded());
		Intent lock = shadowOf(select).getNextStartedActivity();
		// The intent started by Set is fed to the lock screen to check that the stored "2" gives
		// it the y1 background.
		StartActivity lockScreen = Robolectric.buildActivity(StartActivity.class, lock).setup().get();
		assertEquals(R.drawable.y1, shadowOf(lockScreen.lockView.getBackground()).getCreatedFromResId());
	}

	@Test
	public void rateOpensStorePageBackClosesAndPreviewTapStoresCamera() {
		Selecttype select = openFromLauncher();
		AppsTest.tap(select, "Rate");
		assertEquals("market://details?id=dortadex.myphoto.zipper.lockscreen", shadowOf(select).getNextStartedActivity().getDataString());

		select.findViewById(R.id.imageview1).performClick();
		SharedPreferences cam = select.getSharedPreferences("cam", Context.MODE_PRIVATE);
		// getBoolean defaults to true here, so a false result proves the tap wrote the flag.
		assertEquals("1", cam.getString("cam", null));
		assertFalse(cam.getBoolean("is", true));

		select.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(select.isFinishing());
	}
}
