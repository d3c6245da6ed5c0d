/*
 * Lets the user pick or photograph an image, shows it in a gesture-enabled view beside a zip
 * preview, and saves the framed result as the lock screen background. onCreate launches the
 * gallery picker or the camera. onActivityResult decodes the returned image into gestureView and
 * wires the preview buttons, whose listeners change backgroundView and the set_zip preference.
 * setwall then captures wallpaperFrame as a JPEG, stores its path under ownkiss in the
 * cube2settings preferences and opens StartActivity, which reads both keys. backgroundView is
 * assigned in onActivityResult, which must run before setwall or any preview listener uses it.
 */
package dortadex.myphoto.zipper.lockscreen;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GestureImageView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class GestureImageActivity extends Activity {

	private GestureImageView gestureView; // ImageView extension to support gestures
	private SparseArray sparseArray;

	/**
	 * Image decoded in the requestCode 0 branch of onActivityResult; it is replaced by its rotated
	 * copy when the EXIF orientation calls for one.
	 */
	public Bitmap selectedBitmap;

	private float scale = 1.0f; // Scale.
	private float rotation = 0.0f; // Rotation.

	// Request codes for picking or capturing the image
	private static int pickRequestCode = 1;
	private static int cameraRequestCode = 111;
	private static int secondaryRequestCode = 2;

	// Uri pointing to the picked image
	Uri imageUri;

	/**
	 * Result of loadSampledBitmap; it stays null when decoding fails or the stream cannot be
	 * opened, since BitmapFactory returns null for data it cannot decode.
	 */
	Bitmap sampledBitmap = null;

	// Facebook permissions
	private static final String[] publishPermissions = { "publish_stream" };

	// Facebook button
	Button facebookButton;

	// Wallpaper layout
	FrameLayout wallpaperFrame;

	// Zip preview image
	ImageView backgroundView;

	private Bitmap cachedBitmap = null;

	/**
	 * Chosen by setwall from the current time in milliseconds, and reused as the last part of the
	 * ownkiss path.
	 */
	String savedFileName;

	/**
	 * Replaced in onCreate by the app_name string; setwall uses it as the folder name under
	 * external storage.
	 */
	String appName = "appshunt";

	/**
	 * Replaced in onCreate by getPackageName and handed by rate to openMarket.
	 */
	String packageName = "appshunt";

	private int mode = 1;
	int index = 1;


	/**
	 * Decodes imageUri at half width and half height and shows the result in gestureView; callers
	 * must set imageUri first.
	 */
	private void loadSampledBitmap() {

		String path = getPathFromUri(imageUri, GestureImageActivity.this);

		// First decode with inJustDecodeBounds=true to check dimensions
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// This bounds pass only fills the size fields of options and allocates no pixels; the
		// fixed sample size below does not depend on those sizes.
		BitmapFactory.decodeFile(path, options);

		// Options for sampled bitmap
		options.inJustDecodeBounds = false;
		options.inDither = false;
		// A sample size of 2 keeps one pixel in four: a 4000 by 3000 photo decodes to 2000 by
		// 1500.
		options.inSampleSize = 2;
		options.inScaled = false;
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;

		// Decode bitmap with inSampleSize set, from the Uri's content when it has no file path
		if (path != null) {
			sampledBitmap = BitmapFactory.decodeFile(path, options);
		} else {
			try {
				InputStream in = getContentResolver().openInputStream(imageUri);
				sampledBitmap = BitmapFactory.decodeStream(in, null, options);
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}


		// The view is looked up on each load; R.id.iv_gesture belongs to the activity_gesture
		// layout set in onCreate.
		gestureView =  ((GestureImageView)findViewById(R.id.iv_gesture));
		gestureView.setImageBitmap(sampledBitmap);

	}


	/**
	 * Resolves a content Uri to a file path through the DATA column, or to null when the provider
	 * gives no cursor, no such column or no row.
	 */
	public String getPathFromUri(Uri u, Activity activity) {

		String[] proj = { MediaStore.Images.Media.DATA };

		// managedQuery hands the cursor's lifecycle to the activity, so it is not closed here.
		Cursor cursor = activity.managedQuery(u, proj, null, null, null);

		if (cursor == null || cursor.getColumnIndex(MediaStore.Images.Media.DATA) < 0 || cursor.getCount() == 0) {
			return null;
		}

		int index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

		// Only the first row is read; because the count was checked above zero, moveToFirst has a
		// row to move to.
		cursor.moveToFirst();

		return cursor.getString(index);

	}


	/**
	 * Tries the store app's market scheme first; if startActivity throws, for example because
	 * nothing handles that scheme, it opens the same details page over https instead.
	 */
	public void openMarket(String packageName) {
		try {
			String url = "market://details?id=" + packageName;
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(url));
			startActivity(i);
		} catch (Exception e) {
			String url = "https://play.google.com/store/apps/details?id="
					+ packageName;
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(url));
			startActivity(i);
		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent result) {

		super.onActivityResult(requestCode, resultCode, result);


		// Both the pick and camera branches call loadSampledBitmap, which expects imageUri to
		// point at an image; a camera result with no Intent data loads nothing.
		if (requestCode == pickRequestCode && resultCode == RESULT_OK
				&& result != null) {

			imageUri = result.getData();
			loadSampledBitmap();
		} else if (requestCode == cameraRequestCode && resultCode == RESULT_OK
				&& result != null && result.getData() != null) {

			imageUri = result.getData();
			loadSampledBitmap();

		}
		else if(resultCode == RESULT_OK && requestCode == 0){
			// This branch reads the DATA path itself and decodes at full size in RGB_565, two
			// bytes per pixel, unlike the half-size ARGB_8888 decode in loadSampledBitmap.
			Uri _uri = result.getData();

            //User had pick an image.
            Cursor cursor = getContentResolver().query(_uri, new String[] { android.provider.MediaStore.Images.ImageColumns.DATA }, null, null, null);
            cursor.moveToFirst();

            //Link to the image
            final String imageFilePath = cursor.getString(0);
            cursor.close();


            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inPreferredConfig = Bitmap.Config.RGB_565;


			        selectedBitmap = BitmapFactory.decodeFile(imageFilePath,bounds);
			        try {
	                    ExifInterface exif = new ExifInterface(imageFilePath);
	                    int exifOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
	                            ExifInterface.ORIENTATION_NORMAL);
	                    Log.d("EXIF", "Exif: " + exifOrientation);
	                    Matrix matrix = new Matrix();
	                    // Only the three pure rotations are handled; any other orientation value
	                    // leaves the matrix at identity, so no rotation is applied.
	                    if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
	                        matrix.postRotate(90);
	                    } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
	                        matrix.postRotate(180);
	                    } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
	                        matrix.postRotate(270);
	                    }
	                    // A 90 or 270 degree turn swaps the sides, so a 4000 by 3000 image becomes
	                    // 3000 by 4000; any exception in this block keeps the unrotated bitmap
	                    // decoded above.
	                    selectedBitmap = Bitmap.createBitmap(selectedBitmap, 0, 0, selectedBitmap.getWidth(),
	                    		selectedBitmap.getHeight(), matrix, true);
	                } catch (Exception e) {
	                }

					 gestureView = (GestureImageView) findViewById(R.id.iv_gesture);
				     gestureView.setImageBitmap(selectedBitmap);

			}

			// These lines sit outside the if chain, so they run after every result, including a
			// cancelled pick or capture.
			wallpaperFrame = (FrameLayout) findViewById(R.id.iv_gesture1);
			backgroundView = (ImageView) findViewById(R.id.imageView1);

			ImageButton wall1 = (ImageButton) findViewById(R.id.fm1);

			ImageButton wall2 = (ImageButton) findViewById(R.id.fm2);

			ImageButton wall3 = (ImageButton) findViewById(R.id.fm3);

			ImageButton wall4 = (ImageButton) findViewById(R.id.fm4);
			ImageButton wall5 = (ImageButton) findViewById(R.id.fm5);
			ImageButton wall6 = (ImageButton) findViewById(R.id.fm6);



			wall1.setOnClickListener(new SetX2ChoiceListener(this));

			wall2.setOnClickListener(new SetY2ChoiceListener(this));

			wall3.setOnClickListener(new SetZ2ChoiceListener(this));

			wall4.setOnClickListener(new SetX5ChoiceListener(this));

			wall5.setOnClickListener(new SetY5ChoiceListener(this));

			wall6.setOnClickListener(new SetZ5ChoiceListener(this));


			Button setwall=(Button) findViewById(R.id.button1);

			setwall.setOnClickListener(new GestureSaveListener(this));

			// facebookButton was assigned in onCreate, which runs before any activity result is
			// delivered.
			facebookButton.setOnClickListener(new ShareImageListener(this));


	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_gesture);

		facebookButton = (Button) findViewById(R.id.facebook);
		sparseArray = new SparseArray();
		appName = getString(R.string.app_name);

		packageName = getPackageName();

		Bundle bundle = this.getIntent().getExtras();

		if (bundle != null) {
			// When extras are present, paramName decides the source: "camera" starts a capture
			// with request code 111, and any other value opens the gallery picker with request
			// code 1.
			String param=bundle.getString("paramName");
			if(param.equals("camera"))
			{
				startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE),
						cameraRequestCode);
			}else{

				startActivityForResult(new Intent(Intent.ACTION_PICK,
						android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
						pickRequestCode);}
		}else{

			startActivityForResult(new Intent(Intent.ACTION_PICK,
					android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
					pickRequestCode);

		}

	}


	public void rate(View view) {
		openMarket(packageName);
	}


	public void setwall (View view) {
		wallpaperFrame = (FrameLayout) findViewById(R.id.iv_gesture1);

		// Uses the backgroundView left by onActivityResult before looking it up again; the
		// trans480 background is set before the frame is captured below.
		backgroundView.setBackgroundResource(R.drawable.trans480);

		backgroundView = (ImageView) findViewById(R.id.imageView1);

		// With the drawing cache on, getDrawingCache returns a bitmap of the frame as drawn; the
		// cache is turned off again at the end of the try block.
		wallpaperFrame.setDrawingCacheEnabled(true);

		Bitmap cachedBitmap = wallpaperFrame.getDrawingCache();

		FileOutputStream f = null;

		try {
			final File sdCard = new File(
					Environment.getExternalStorageDirectory() + "/"+appName+"/");

			sdCard.mkdirs();
			// Naming the file by System.currentTimeMillis gives each save its own file in the
			// appName folder.
			savedFileName = (Long.toString(System.currentTimeMillis())+".jpg");
			Log.d("image", savedFileName + "");

			final File file = new File(sdCard, savedFileName);

			f = new FileOutputStream(file);

			// Quality 100 is the JPEG maximum, so the file favours fidelity over size.
			cachedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, f);

			f.flush();
			f.close();

			// Registers the written image with the media store so that gallery apps can list it.
			MediaStore.Images.Media.insertImage(getContentResolver(),
					file.getAbsolutePath(), file.getName(), file.getName());

			Toast.makeText(getApplicationContext(),
					"File is Saved in  "+ file, 1000).show();

			Log.d("post wall", "" + cachedBitmap);



			wallpaperFrame.setDrawingCacheEnabled(false);
		} catch (Exception e) {

			e.printStackTrace();

		}



		// The preference writes sit outside the try, so they run whether or not the save
		// succeeded; ownkiss gets the same folder and file name used above, and StartActivity
		// decodes it as its background.
		SharedPreferences prefs=getSharedPreferences("cube2settings",MODE_PRIVATE);
		SharedPreferences.Editor editor=prefs.edit();

		editor.putBoolean("is", false);

		editor.putString("ownkiss", Environment.getExternalStorageDirectory() + "/"+appName+"/"+savedFileName);
		editor.commit();
		// Opens the lock screen right away so it is shown with the new background and zip set.
		Intent intent=new Intent().setClass(GestureImageActivity.this, StartActivity.class);

		startActivity(intent);

	}
}
