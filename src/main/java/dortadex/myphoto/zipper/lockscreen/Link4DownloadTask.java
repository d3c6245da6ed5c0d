/*
 * Fetches a text file from a fixed URL in the background and stores its last line in apps.link4,
 * which Link4ClickListener later opens as a package name. Each line read is logged and shown as a
 * toast through publishProgress. When the stored value equals this app's own package, the
 * UI-thread step refreshes the Apps state and starts an Image5LoadTask on apps.imageUrl.
 */
package dortadex.myphoto.zipper.lockscreen;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;

class Link4DownloadTask extends AsyncTask<String, String, String> {
	
		final Apps apps;
		Link4DownloadTask(final Apps apps){
			this.apps=apps;
		}
		
		protected String readLink4(String...f_url) {
			URL link4url;
			try {
				// The f_url arguments are ignored here; the address is fixed.
				link4url = new URL("https://linkhost.example/link4.txt");
				BufferedReader in = new BufferedReader(new InputStreamReader(link4url.openStream()));
				// After the loop link4 holds the last line read; onProgressUpdate shows each line on
				// the UI thread.
				String line;
				while ((line = in.readLine()) != null){
					apps.link4 = line;
					publishProgress("msg msg: " + apps.link4);
				}
				// On any failure reading stops silently, and link4 keeps the last value assigned,
				// possibly one from before this task.
				in.close();
				} 
			catch (MalformedURLException e1) {}
			catch (IOException e) {}
			catch(Exception e)  {}
			return null;
		}

		/**
		 * Runs on the UI thread after readLink4; the result argument is not read.
		 */
		protected void onLink4Loaded(final String result) {
			if (apps.link4.equals(apps.getPackageName())){
				// Each call has its own catch, so a failure in refreshState does not stop the
				// image load.
				try{apps.refreshState();}
				catch(Exception e){}
				try{ new Image5LoadTask(apps).execute(apps.imageUrl); }
				catch(Exception e){}
			}
		}
		protected void logLink4Progress(String... progress) {
			Log.d("ANDRO_ASYNC", progress[0]);
		}
		
		@Override
		protected String doInBackground(String... f_url) {
			return readLink4(f_url);
		}
		@Override
		protected void onPostExecute(String result) {
			onLink4Loaded(result);
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		@Override
		protected void onProgressUpdate(String... progress) {
			logLink4Progress(progress);
			Toast.makeText(apps.getApplicationContext(), progress[0], Toast.LENGTH_LONG).show();
		}
	}
