/*
 * Checks what Apps loads from linkhost.example and how the BACK dialog uses it. launchAndLoad
 * builds Apps, waits in awaitContent for the loads, and clears queued Intents so each test sees
 * only what its taps start. back calls onKeyDown directly and returns the newest dialog. tapTile
 * opens a fresh dialog, clicks one tile and returns the data of the Intent it started.
 */
package dortadex.myphoto.zipper.lockscreen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The more-apps content from linkhost.example and the exit dialog that shows it (JOBS.md 9, 10).
 */
@RunWith(RobolectricTestRunner.class)
public class ExitDialogTest {

	private static Apps launchAndLoad() throws InterruptedException {
		Apps apps = Robolectric.buildActivity(Apps.class).setup().get();
		awaitContent(apps);
		shadowOf(apps).clearNextStartedActivities();
		return apps;
	}

	/** Waits for the launcher's link and image loads, the last being image5. */
	static void awaitContent(Apps apps) throws InterruptedException {
		// Polls up to 200 times at 50 ms, about 10 seconds, until progress5 exists and is
		// dismissed; idling the main looper lets finished loads deliver their results. It does not
		// fail on timeout, so a stalled load shows up in later asserts.
		for (int i = 0; i < 200 && (apps.progress5 == null || apps.progress5.isShowing()); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	static AlertDialog back(Apps apps) {
		// True means BACK was consumed, so the activity did not close.
		assertTrue(apps.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	private static String tapTile(Apps apps, int tile) {
		AlertDialog dialog = back(apps);
		dialog.findViewById(tile).performClick();
		// Each tile closes the dialog before opening its store page.
		assertFalse(dialog.isShowing());
		return shadowOf(apps).getNextStartedActivity().getDataString();
	}

	@Test
	public void launchLoadsTheServedLinksAndImages() throws Exception {
		Apps apps = launchAndLoad();
		assertEquals("example.more.puzzles", apps.link1);
		assertEquals("example.more.notes", apps.link2);
		assertEquals("example.more.camera", apps.link3);
		// The served fourth link is this app's own package.
		assertEquals(apps.getPackageName(), apps.link4);
		for (String link : new String[] { apps.link1, apps.link2, apps.link3, apps.link4 }) {
			// Each finished link download shows a toast of this form.
			assertTrue(ShadowToast.showedToast("msg msg: " + link));
		}
		for (ProgressDialog progress : new ProgressDialog[] { apps.progress1, apps.progress4, apps.progress5 }) {
			assertTrue(ShadowDialog.getShownDialogs().contains(progress));
			assertFalse(progress.isShowing());
		}
		assertEquals(16, apps.image1.getWidth());
		assertEquals(16, apps.image4.getWidth());
		assertEquals(16, apps.image5.getWidth());
	}

	@Test
	public void tilesShowTheImagesAndOpenStorePages() throws Exception {
		Apps apps = launchAndLoad();
		AlertDialog dialog = back(apps);
		assertTrue(dialog.isShowing());
		assertSame(apps.image1, ((BitmapDrawable) ((ImageView) dialog.findViewById(R.id.tile1)).getDrawable()).getBitmap());
		assertSame(apps.image4, ((BitmapDrawable) ((ImageView) dialog.findViewById(R.id.tile4)).getDrawable()).getBitmap());
		dialog.dismiss();

		assertEquals("market://details?id=example.more.puzzles", tapTile(apps, R.id.tile1));
		assertEquals("market://details?id=example.more.camera", tapTile(apps, R.id.tile3));
		// When link4 names this app, tile4 opens defaultPackage instead.
		assertEquals("market://details?id=" + apps.defaultPackage, tapTile(apps, R.id.tile4));
	}

	@Test
	public void shortLinksOpenTheFixedFallbacks() throws Exception {
		Apps apps = launchAndLoad();
		apps.link1 = "";
		// Six characters still counts as short here: tile2 ignores "abcdef" and opens its fixed
		// package.
		apps.link2 = "abcdef";
		apps.link3 = "";
		apps.link4 = "";
		assertEquals("market://details?id=sampledev.Transparent", tapTile(apps, R.id.tile1));
		assertEquals("market://details?id=sampledev.mycomputerthemefilemanager", tapTile(apps, R.id.tile2));
		assertEquals("market://details?id=sampledev.mypdfscanner", tapTile(apps, R.id.tile3));
		assertEquals("market://details?id=sampleapps.shiva3d.lingam", tapTile(apps, R.id.tile4));
	}

	@Test
	public void exitFinishesCancelAndPassiveViewsOnlyClose() throws Exception {
		Apps apps = launchAndLoad();
		AlertDialog dialog = back(apps);
		dialog.findViewById(R.id.title).performClick();
		dialog.findViewById(R.id.message).performClick();
		// Title, message and the tile row are clickable, but they keep the dialog open and start
		// nothing.
		dialog.findViewById(R.id.tiles).performClick();
		assertTrue(dialog.isShowing());
		assertNull(shadowOf(apps).getNextStartedActivity());

		dialog.findViewById(R.id.cancel).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(apps.isFinishing());

		dialog = back(apps);
		dialog.findViewById(R.id.exit).performClick();
		assertFalse(dialog.isShowing());
		assertTrue(apps.isFinishing());

		// A second activity is needed because the first is already finishing.
		Apps other = launchAndLoad();
		back(other).findViewById(R.id.yes).performClick();
		assertTrue(other.isFinishing());
	}
}
