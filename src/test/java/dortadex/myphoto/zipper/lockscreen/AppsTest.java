/*
 * Drives Apps under Robolectric through its real views. tap finds a view by its visible text,
 * clicks it and runs pending main-looper work, and started pops the next queued activity Intent.
 * One test checks the toggle label, the banner placement and the screens each button opens; the
 * other follows the live wallpaper dialog through its Set and Cancel buttons.
 */
package dortadex.myphoto.zipper.lockscreen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The launcher screen and its live wallpaper dialog (JOBS.md 1, 8).
 */
@RunWith(RobolectricTestRunner.class)
public class AppsTest {

	/** Taps the view that shows the given text, as a user would. */
	static void tap(Activity activity, String text) {
		ArrayList<View> found = new ArrayList<>();
		activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		// Takes the first match and throws if no view shows the text.
		found.get(0).performClick();
		// Idling runs anything the click posted to the main thread before the caller checks
		// results.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String started(Activity activity) {
		// Each call consumes one queued Intent, so calls must follow the order in which the
		// activities were started.
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void launcherShowsStateBannerAndOpensScreens() {
		// Written before the activity is built, because refreshState reads it once in onCreate.
		RuntimeEnvironment.getApplication().getSharedPreferences("cube2settings", Context.MODE_PRIVATE)
				.edit().putString("set_background", "off").commit();
		Apps apps = Robolectric.buildActivity(Apps.class).setup().get();
		assertEquals("Lock Screen ON", apps.statusText.getText().toString());
		assertSame(apps.findViewById(R.id.rootViewGroup), apps.adView.getParent());
		// The StartLockScreen start from onCreate is the first queued Intent, ahead of any tap.
		assertEquals(StartLockScreen.class.getName(), started(apps));

		tap(apps, "Zip Style");
		assertEquals(Selecttype.class.getName(), started(apps));
		tap(apps, "Photo from Gallery");
		// Consumes the gallery Intent; it carries no paramName, which the editor treats as a pick.
		assertNull(shadowOf(apps).getNextStartedActivity().getStringExtra("paramName"));
		tap(apps, "Photo from Camera");
		Intent camera = shadowOf(apps).getNextStartedActivity();
		assertEquals(GestureImageActivity.class.getName(), camera.getComponent().getClassName());
		assertEquals("camera", camera.getStringExtra("paramName"));
	}

	@Test
	public void liveWallpaperDialogOpensThePreviewOrCloses() throws Exception {
		Apps apps = Robolectric.buildActivity(Apps.class).setup().get();
		// Lets the background loads settle; after that, the cleared queue holds only what the
		// dialog starts.
		ExitDialogTest.awaitContent(apps);
		shadowOf(apps).clearNextStartedActivities();

		tap(apps, "Live Wallpaper");
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Robolectric keeps the started Intent itself, whose action the listener sets again after
		// starting it; the component extra is what the system preview opens.
		ShadowActivity.IntentForResult preview = shadowOf(apps).getNextStartedActivityForResult();
		// The preview is started for a result with request code 0, and the dialog is gone once Set
		// is clicked.
		assertEquals(0, preview.requestCode);
		assertEquals(new ComponentName(apps, WalaWallpaper.class),
				preview.intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
		assertFalse(dialog.isShowing());
		shadowOf(apps).clearNextStartedActivities();

		tap(apps, "Live Wallpaper");
		dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(apps).getNextStartedActivity());
	}
}
