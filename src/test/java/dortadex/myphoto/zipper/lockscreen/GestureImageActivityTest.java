/*
 * Tests GestureImageActivity end to end under Robolectric with native graphics, so bitmaps are
 * really decoded and drawn. Gallery acts as the media provider. makePhoto writes an 80 by 60 red
 * JPEG before each test and points the provider at it. open starts the editor, checks the pick or
 * capture request it makes, then feeds back the chosen result. The tests read the shown bitmap,
 * the "cube2settings" preferences, the saved file and the Intents the editor starts, and build
 * StartActivity to see what the lock screen picks up.
 */
package dortadex.myphoto.zipper.lockscreen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.widget.GestureImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/**
 * The photo editor from pick or capture to save, share and lock screen (JOBS.md 6).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GestureImageActivityTest {

	/** The gallery: one media-store row whose DATA is the photo's path, or none; inserts are kept. */
	public static class Gallery extends ContentProvider {
		/**
		 * Static so the test can set it before Robolectric creates the provider instance;
		 * makePhoto resets all three before every test.
		 */
		static String path;
		/**
		 * Chooses the column name: DATA hands the editor a file path, while DISPLAY_NAME leaves it
		 * without one, so it has to open the Uri.
		 */
		static boolean withPath;
		static ContentValues inserted;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[] { withPath ? MediaStore.Images.Media.DATA : MediaStore.Images.Media.DISPLAY_NAME });
			// One row, whatever the Uri, projection or selection.
			cursor.addRow(new Object[] { path });
			return cursor;
		}

		@Override
		public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
			// Only read mode is served; other modes go to the base ContentProvider.openFile, which
			// throws FileNotFoundException.
			return mode.equals("r") ? ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY) : super.openFile(uri, mode);
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			inserted = values;
			// Keeps the values for the save assertions and returns the table Uri with id 8
			// appended.
			return Uri.withAppendedPath(uri, "8");
		}

		@Override
		public String getType(Uri uri) {
			return "image/jpeg";
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("cube2settings", Context.MODE_PRIVATE);
	private final Uri photoUri = Uri.parse("content://media/external/images/media/7");

	@Before
	public void makePhoto() throws Exception {
		File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo.jpg");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			Bitmap bitmap = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
			bitmap.eraseColor(Color.RED);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		}
		Gallery.path = photo.getPath();
		Gallery.withPath = true;
		Gallery.inserted = null;
		// Registers Gallery under authority "media", so photoUri and the editor's inserts resolve
		// to it.
		Robolectric.setupContentProvider(Gallery.class, "media");
	}

	private GestureImageActivity open(String param, String action, int requestCode, int resultCode, Intent result) {
		Intent start = new Intent(RuntimeEnvironment.getApplication(), GestureImageActivity.class);
		if (param != null) {
			start.putExtra("paramName", param);
		}
		// setup runs create through resume, during which the editor starts its pick or capture for
		// a result.
		GestureImageActivity editor = Robolectric.buildActivity(GestureImageActivity.class, start).setup().get();
		IntentForResult asked = shadowOf(editor).getNextStartedActivityForResult();
		assertEquals(action, asked.intent.getAction());
		assertEquals(requestCode, asked.requestCode);
		// Delivers the result to onActivityResult as if the picker or camera had returned.
		shadowOf(editor).receiveResult(asked.intent, resultCode, result);
		return editor;
	}

	private static Bitmap shown(GestureImageActivity editor) {
		return ((BitmapDrawable) ((GestureImageView) editor.findViewById(R.id.iv_gesture)).getDrawable()).getBitmap();
	}

	@Test
	public void pickedPhotoIsPlacedSavedAndLocksTheScreen() {
		GestureImageActivity editor = open(null, Intent.ACTION_PICK, 1, Activity.RESULT_OK, new Intent().setData(photoUri));
		// The 80-pixel-wide photo is shown 40 wide, so the editor halves it.
		assertEquals(40, shown(editor).getWidth());

		GestureImageView view = (GestureImageView) editor.findViewById(R.id.iv_gesture);
		// A one-finger drag from (10, 10) to (110, 60) moves the photo by (100, 50).
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 110, 60, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 110, 60, 0));

		editor.findViewById(R.id.button1).performClick();
		// The save path is stored under "ownkiss", the key StartActivity reads for its background.
		String saved = prefs.getString("ownkiss", null);
		assertTrue(saved.startsWith(android.os.Environment.getExternalStorageDirectory() + "/Zipper Lock Screen/"));
		assertEquals("File is Saved in  " + saved, ShadowToast.getTextOfLatestToast());
		assertEquals(new File(saved).getName(), Gallery.inserted.getAsString(MediaStore.Images.Media.DISPLAY_NAME));

		Bitmap frame = BitmapFactory.decodeFile(saved);
		// After the move, the 40 by 30 photo covers (120, 70) while (5, 5) is uncovered; the loose
		// colour bounds allow for JPEG error.
		int moved = frame.getPixel(120, 70), left = frame.getPixel(5, 5);
		assertTrue(Color.red(moved) > 200 && Color.green(moved) < 120);
		assertTrue(Color.red(left) < 120);

		StartActivity lock = Robolectric.buildActivity(StartActivity.class).setup().get();
		// StartActivity picks up the saved frame, so its background width matches.
		assertEquals(frame.getWidth(), ((BitmapDrawable) lock.findViewById(R.id.layouts).getBackground()).getBitmap().getWidth());

		editor.findViewById(R.id.facebook).performClick();
		Intent chooser = shadowOf(editor).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// The share chooser wraps an Intent whose stream is the file Uri of the saved frame.
		assertEquals(Uri.fromFile(new File(saved)), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void zipButtonsShowPreviewAndStoreTheSet() {
		GestureImageActivity editor = open("gallery", Intent.ACTION_PICK, 1, Activity.RESULT_OK, new Intent().setData(photoUri));
		int[] buttons = { R.id.fm1, R.id.fm2, R.id.fm3, R.id.fm4, R.id.fm5, R.id.fm6 };
		// Preview drawables per button. The lock frames repeat every three buttons, so fm1 and fm4
		// both give x1, and fm5 gives y1 (4 % 3 = 1).
		int[] previews = { R.drawable.x2, R.drawable.y2, R.drawable.z2, R.drawable.x5, R.drawable.y5, R.drawable.z5 };
		int[] lockFrames = { R.drawable.x1, R.drawable.y1, R.drawable.z1 };
		for (int i = 0; i < 6; i++) {
			editor.findViewById(buttons[i]).performClick();
			assertEquals(previews[i], shadowOf(editor.backgroundView.getBackground()).getCreatedFromResId());
			// A fresh lock screen each round reads the set the click just stored.
			StartActivity lock = Robolectric.buildActivity(StartActivity.class).setup().get();
			assertEquals(lockFrames[i % 3], shadowOf(lock.lockView.getBackground()).getCreatedFromResId());
		}
	}

	@Test
	public void capturedPhotoSetsTheWallpaper() {
		// "camera" asks for ACTION_IMAGE_CAPTURE with request 111, and the 60-pixel height is
		// shown as 30.
		GestureImageActivity editor = open("camera", MediaStore.ACTION_IMAGE_CAPTURE, 111, Activity.RESULT_OK, new Intent().setData(photoUri));
		assertEquals(30, shown(editor).getHeight());
		shadowOf(editor).clearNextStartedActivities();

		// setwall writes the frame to the "ownkiss" path and then opens the lock screen.
		editor.setwall(null);
		assertTrue(new File(prefs.getString("ownkiss", null)).isFile());
		assertEquals(StartActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());

		editor.rate(null);
		assertEquals("market://details?id=dortadex.myphoto.zipper.lockscreen", shadowOf(editor).getNextStartedActivity().getDataString());
	}

	@Test
	public void pickWithoutFilePathLoadsThePhotoItself() {
		// The provider row then has only DISPLAY_NAME, yet the photo still loads through openFile
		// at 40 wide.
		Gallery.withPath = false;
		GestureImageActivity editor = open(null, Intent.ACTION_PICK, 1, Activity.RESULT_OK, new Intent().setData(photoUri));
		assertEquals(40, shown(editor).getWidth());
	}

	@Test
	public void cancelledPickOrCameraWithoutUriLeavesNoPhoto() {
		// A cancelled pick with no data shows no photo and stores no path.
		GestureImageActivity editor = open(null, Intent.ACTION_PICK, 1, Activity.RESULT_CANCELED, null);
		assertNull(((GestureImageView) editor.findViewById(R.id.iv_gesture)).getDrawable());
		assertNull(prefs.getString("ownkiss", null));

		// A capture result without a Uri also leaves the view empty.
		editor = open("camera", MediaStore.ACTION_IMAGE_CAPTURE, 111, Activity.RESULT_OK, new Intent());
		assertNull(((GestureImageView) editor.findViewById(R.id.iv_gesture)).getDrawable());
	}

	@Test
	public void pinchScalesThePhoto() {
		GestureImageActivity editor = open(null, Intent.ACTION_PICK, 1, Activity.RESULT_OK, new Intent().setData(photoUri));
		GestureImageView view = (GestureImageView) editor.findViewById(R.id.iv_gesture);
		MotionEvent.PointerProperties[] fingers = { new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties() };
		fingers[1].id = 1;
		// Finger 0 lands at (100, 100), and finger 1 joins 50 pixels to its right, then moves to
		// 100 pixels away. The spread doubles, so the horizontal scale, values[0], becomes 2.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
		view.dispatchTouchEvent(pinch(fingers, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 50));
		view.dispatchTouchEvent(pinch(fingers, MotionEvent.ACTION_MOVE, 100));
		float[] values = new float[9];
		view.getImageMatrix().getValues(values);
		assertEquals(2f, values[0], 0.01f);
	}

	private static MotionEvent pinch(MotionEvent.PointerProperties[] fingers, int action, float apart) {
		MotionEvent.PointerCoords[] at = { new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords() };
		at[0].x = at[0].y = at[1].y = 100;
		at[1].x = 100 + apart;
		// Both fingers share y = 100; finger 0 stays at x = 100, and finger 1 sits at 100 + apart,
		// with precision 1 and other fields 0.
		return MotionEvent.obtain(0, 0, action, 2, fingers, at, 0, 0, 1, 1, 0, 0, 0, 0);
	}
}
