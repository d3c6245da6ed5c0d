/*
 * Tests the lock path under Robolectric: the Apps toggle writing "set_background", StartLockScreen
 * starting MyService, and the service's receiver reacting to screen and boot broadcasts. It also
 * checks that StartActivity shows the stored photo, zip set and clock, and unlocks on a full
 * downward drag. screen sends a broadcast and idles the main looper so receivers have run before
 * the asserts; touch sends one-finger events straight to lockView.
 */
package dortadex.myphoto.zipper.lockscreen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The lock toggle, the lock service with its receiver, and the lock screen (JOBS.md 2, 3, 4).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LockTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = app.getSharedPreferences("cube2settings", Context.MODE_PRIVATE);

	@Test
	public void toggleTurnsTheLockOffAndOn() {
		Apps apps = Robolectric.buildActivity(Apps.class).setup().get();
		// Drops the StartLockScreen Intent from onCreate so later checks see only what the taps
		// start.
		shadowOf(apps).clearNextStartedActivities();

		// With no stored value the lock counts as on, so the first tap turns it off and starts
		// nothing.
		apps.statusText.performClick();
		assertEquals("off", prefs.getString("set_background", null));
		assertEquals("Lock Screen ON", apps.statusText.getText().toString());
		assertEquals("Lock Screen Stops", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(apps).getNextStartedActivity());

		apps.statusText.performClick();
		assertEquals("on", prefs.getString("set_background", null));
		assertEquals("Lock Screen Off", apps.statusText.getText().toString());
		// Turning the lock back on opens the lock screen at once.
		assertEquals(StartActivity.class.getName(), shadowOf(apps).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void serviceLocksOnScreenOffWhileOn() {
		StartLockScreen start = Robolectric.buildActivity(StartLockScreen.class).create().get();
		assertEquals(MyService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		// StartLockScreen starts the service and finishes itself in onCreate.
		assertTrue(start.isFinishing());

		// Creating the service registers the screen receiver.
		ServiceController<MyService> service = Robolectric.buildService(MyService.class).create();
		screen(Intent.ACTION_SCREEN_OFF);
		Intent lock = shadowOf(app).getNextStartedActivity();
		assertEquals(StartActivity.class.getName(), lock.getComponent().getClassName());
		// The receiver starts StartActivity from a non-activity context, which Android allows only
		// with FLAG_ACTIVITY_NEW_TASK.
		assertTrue((lock.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		// screenOn is a static flag on the receiver class: false after screen off and true after
		// screen on.
		assertFalse(lockScreenReeiver.screenOn);

		screen(Intent.ACTION_SCREEN_ON);
		assertTrue(lockScreenReeiver.screenOn);
		assertNull(shadowOf(app).getNextStartedActivity());

		prefs.edit().putString("set_background", "off").commit();
		screen(Intent.ACTION_SCREEN_OFF);
		// With the lock set to "off", screen off starts nothing.
		assertNull(shadowOf(app).getNextStartedActivity());

		prefs.edit().putString("set_background", "on").commit();
		service.destroy();
		screen(Intent.ACTION_SCREEN_OFF);
		// After destroy the receiver is unregistered, so nothing starts even with the lock on.
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void bootLocksOnlyWhileOn() {
		// BOOT_COMPLETED opens the lock screen only while the lock is on.
		screen(Intent.ACTION_BOOT_COMPLETED);
		assertEquals(StartActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		prefs.edit().putString("set_background", "off").commit();
		screen(Intent.ACTION_BOOT_COMPLETED);
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void lockScreenShowsPhotoZipSetAndClock() throws Exception {
		File photo = new File(app.getFilesDir(), "photo.jpg");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		// set_zip "3" is the value SetX2ChoiceListener stores, and it selects the x frames.
		prefs.edit().putString("ownkiss", photo.getPath()).putString("set_zip", "3").commit();

		StartActivity lock = Robolectric.buildActivity(StartActivity.class).setup().get();
		assertEquals(30, ((BitmapDrawable) lock.findViewById(R.id.layouts).getBackground()).getBitmap().getWidth());
		assertEquals(R.drawable.x1, shadowOf(lock.lockView.getBackground()).getCreatedFromResId());
		// The clock shows two-digit hours and minutes, as in "09:05".
		assertTrue(lock.timeView.getText().toString().matches("\\d\\d:\\d\\d"));
		assertTrue(lock.dateView.getText().length() > 0);
		assertEquals(Color.WHITE, lock.timeView.getCurrentTextColor());
	}

	@Test
	public void lockScreenOpensWithoutPhotoAndKeepsBack() {
		prefs.edit().putString("set_zip", "9").commit();
		StartActivity lock = Robolectric.buildActivity(StartActivity.class).setup().get();
		// With no "ownkiss" path, the background is a BitmapDrawable holding no bitmap rather than
		// an error.
		assertNull(((BitmapDrawable) lock.findViewById(R.id.layouts).getBackground()).getBitmap());
		// A set of "9" gives the z frames.
		assertEquals(R.drawable.z1, shadowOf(lock.lockView.getBackground()).getCreatedFromResId());

		lock.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		lock.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// BACK is swallowed, so the lock screen stays.
		assertFalse(lock.isFinishing());
	}

	@Test
	public void dragDownTheZipUnlocks() {
		prefs.edit().putString("set_zip", "2").commit();
		StartActivity lock = Robolectric.buildActivity(StartActivity.class).setup().get();
		int w = lock.lockView.getWidth(), h = lock.lockView.getHeight();
		// Starts at the top of the zip, a twelfth of the height down, in the centre column.
		touch(lock, MotionEvent.ACTION_DOWN, w / 2, h / 12);
		touch(lock, MotionEvent.ACTION_MOVE, w / 2, h / 2);
		// Halfway down gives stage 6 and frame y6 for set "2".
		assertEquals(6, lock.stage);
		assertEquals(R.drawable.y6, shadowOf(lock.lockView.getBackground()).getCreatedFromResId());
		lock.zipSetting = "6";
		// Changing zipSetting to "6" mid-drag and moving to the same point leaves the frame at y6.
		touch(lock, MotionEvent.ACTION_MOVE, w / 2, h / 2);
		assertEquals(R.drawable.y6, shadowOf(lock.lockView.getBackground()).getCreatedFromResId());
		touch(lock, MotionEvent.ACTION_MOVE, w / 2, h * 19 / 20);
		// Near the bottom, at 19/20 of the height, the stage reaches 10, but unlocking waits for
		// the finger to lift.
		assertEquals(10, lock.stage);
		assertFalse(lock.isFinishing());
		touch(lock, MotionEvent.ACTION_UP, w / 2, h * 19 / 20);
		assertTrue(lock.isFinishing());
	}

	@Test
	public void dragThatStartsLowLeavesTheColumnOrStopsShortKeepsTheLock() {
		StartActivity lock = Robolectric.buildActivity(StartActivity.class).setup().get();
		int w = lock.lockView.getWidth(), h = lock.lockView.getHeight();
		// Three failing drags: one starting halfway down, one veering to a tenth of the width, and
		// one that never passes the middle.
		int[][] drags = { { w / 2, h / 2, w / 2, h * 19 / 20 }, { w / 2, h / 12, w / 10, h / 2 }, { w / 2, h / 12, w / 2, h / 2 } };
		for (int[] drag : drags) {
			touch(lock, MotionEvent.ACTION_DOWN, drag[0], drag[1]);
			touch(lock, MotionEvent.ACTION_MOVE, drag[2], drag[3]);
			// The last two events carry each drag to the bottom, except the third, which stays at
			// half height.
			touch(lock, MotionEvent.ACTION_MOVE, w / 2, drag == drags[2] ? h / 2 : h * 19 / 20);
			touch(lock, MotionEvent.ACTION_UP, w / 2, drag == drags[2] ? h / 2 : h * 19 / 20);
			assertFalse(lock.isFinishing());
		}
	}

	@Test
	public void offHookCallClosesTheLockScreen() {
		// A lock screen that was already destroyed must ignore the call-state change.
		StartActivity closed = Robolectric.buildActivity(StartActivity.class).setup().destroy().get();
		StartActivity lock = Robolectric.buildActivity(StartActivity.class).setup().get();
		TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		// Ringing alone leaves the lock up; only going off-hook closes it.
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
		assertFalse(lock.isFinishing());
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		assertTrue(lock.isFinishing());
		assertFalse(closed.isFinishing());
	}

	private void screen(String action) {
		app.sendBroadcast(new Intent(action));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void touch(StartActivity lock, int action, float x, float y) {
		lock.lockView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}
}
