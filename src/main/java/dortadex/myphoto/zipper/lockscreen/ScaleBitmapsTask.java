/*
 * Rescales the engine's backgrounds to the current surface size on a background thread.
 * doInBackground calls scaleBitmaps, which replaces wallpaperBitmap and fills themeBg1 to
 * themeBg12 with separate surface-sized decodes. onPostExecute hands the null result to
 * onScaleDone. The engine reads these fields on its next redraw, so the new bitmaps appear without
 * any explicit notification.
 */
package dortadex.myphoto.zipper.lockscreen;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

class ScaleBitmapsTask extends AsyncTask<String,String,String> {
	
	final LipsWallpaperEngine engine;
	
    ScaleBitmapsTask(LipsWallpaperEngine wpEngine) {
        engine = wpEngine;
        
    }
  

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
  	
	@Override
	protected String doInBackground(String... params) {
		// Runs off the main thread; scaleBitmaps does not read the string parameters.
		return scaleBitmaps(params);
	}

	protected String scaleBitmaps(String... params) {
        try {
       			
       			// The bitmap is stretched to exactly fill the surface; a width or height of 0 makes
       			// createScaledBitmap throw, and the catch below absorbs it before any theme slot
       			// is replaced.
       			engine.service.wallpaperBitmap = Bitmap.createScaledBitmap(engine.service.wallpaperBitmap, engine.surfaceWidth, engine.surfaceHeight, true);
       			
       			
				// Each slot decodes bg4 anew, so every theme gets its own bitmap in place of the
				// shared themeBg1 set in the constructor; themeBgDefault follows the new themeBg1.
				engine.themeBg1 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(engine.service.getResources(),
       					R.drawable.bg4), engine.surfaceWidth, engine.surfaceHeight, true);
       					engine.themeBgDefault = engine.themeBg1;
       					
       			engine.themeBg2 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(engine.service.getResources(),
       					R.drawable.bg4), engine.surfaceWidth, engine.surfaceHeight, true);
       			engine.themeBg3 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(engine.service.getResources(),
       					R.drawable.bg4), engine.surfaceWidth, engine.surfaceHeight, true);
       			engine.themeBg4 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(engine.service.getResources(),
       					R.drawable.bg4), engine.surfaceWidth, engine.surfaceHeight, true);
       			engine.themeBg5 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(engine.service.getResources(),
       					R.drawable.bg4), engine.surfaceWidth, engine.surfaceHeight, true);
       			engine.themeBg6 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(engine.service.getResources(),
       					R.drawable.bg4), engine.surfaceWidth, engine.surfaceHeight, true);
       			engine.themeBg7 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(engine.service.getResources(),
       					R.drawable.bg4), engine.surfaceWidth, engine.surfaceHeight, true);
       			engine.themeBg8 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(engine.service.getResources(),
       					R.drawable.bg4), engine.surfaceWidth, engine.surfaceHeight, true);
       			engine.themeBg9 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(engine.service.getResources(),
       					R.drawable.bg4), engine.surfaceWidth, engine.surfaceHeight, true);
       			engine.themeBg10 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(engine.service.getResources(),
       					R.drawable.bg4), engine.surfaceWidth, engine.surfaceHeight, true);
       			engine.themeBg11 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(engine.service.getResources(),
       					R.drawable.bg4), engine.surfaceWidth, engine.surfaceHeight, true);
       			engine.themeBg12 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(engine.service.getResources(),
       					R.drawable.bg4), engine.surfaceWidth, engine.surfaceHeight, true);
       			
        	
        } catch(Exception ex) {
        	
        }
		// Always null; onPostExecute passes it unchanged to onScaleDone.
		return null;
	}
	
	@Override
	protected void onProgressUpdate(String... progress) {
		logProgress(progress);
	}
	
	@Override
	protected void onPostExecute(String result) {
		onScaleDone(result);
	}
	
	protected void logProgress(String... progress) {
        // Expects at least one progress value; an empty call throws
        // ArrayIndexOutOfBoundsException.
        Log.d("ANDRO_ASYNC",progress[0]);
    }
	
	/**
	 * Runs on the main thread after scaling and does nothing, so the next scheduled redraw is what
	 * shows the scaled bitmaps.
	 */
	protected void onScaleDone(String result) {
		
	}  	
  }
