/*
 * Downloads one image in the background and stores it in apps.image4 while a progress dialog is
 * shown. onPreExecute creates and shows apps.progress4 on the UI thread before any work starts.
 * doInBackground fetches and decodes the first URL argument, and onPostExecute stores the bitmap
 * and dismisses the dialog held in apps.progress4.
 */
package dortadex.myphoto.zipper.lockscreen;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.InputStream;
import java.net.URL;

class Image4LoadTask extends AsyncTask<String, Integer, Bitmap> {
	final Apps apps;
		Image4LoadTask(final Apps apps){
			this.apps=apps;
		}
		protected Bitmap downloadImage4(String... path) {
			String url = path[0];
			Bitmap bm = null;
			try (InputStream in = new URL(url).openStream()) {
				bm = BitmapFactory.decodeStream(in);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			// Null when the URL cannot be opened or read, or when the data does not decode as an
			// image, and that null is still stored.
			return bm;
		}
		protected void onImage4Loaded(final Bitmap pictureBitmap) {
			apps.image4 = pictureBitmap;
			apps.progress4.dismiss();
		}
		
		@Override
		protected Bitmap doInBackground(String... f_url) {
			return downloadImage4(f_url);
		}
		@Override
		protected void onPostExecute(Bitmap result) {
			onImage4Loaded(result);
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			apps.progress4 = new ProgressDialog(apps);
			apps.progress4.setMessage("Loading...");
			apps.progress4.setIndeterminate(false);
			apps.progress4.show();
		}
	}
