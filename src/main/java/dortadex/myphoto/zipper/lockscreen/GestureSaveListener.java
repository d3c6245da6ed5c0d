/*
 * Saves the composed frame of GestureImageActivity as a JPEG on external storage, adds it to the
 * media gallery, and records its path in the "cube2settings" preferences. The click first swaps
 * the background drawable, then renders the frame through its drawing cache and writes the file
 * under a folder named after appName. The generated name is kept in activity.savedFileName, which
 * ShareImageListener reads to build its share URI.
 */
package dortadex.myphoto.zipper.lockscreen;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;

class GestureSaveListener implements OnClickListener {
    final GestureImageActivity activity;

    GestureSaveListener(GestureImageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // This is set before the drawing cache is read, so the capture is taken with this
        // background in place.
        activity.backgroundView.setBackgroundResource(R.drawable.trans480);

        activity.wallpaperFrame = (FrameLayout) activity.findViewById(R.id.iv_gesture1);

        activity.backgroundView = (ImageView) activity.findViewById(R.id.imageView1);
        activity.wallpaperFrame.setDrawingCacheEnabled(true);
        Bitmap b = activity.wallpaperFrame.getDrawingCache();
        try {

            File file = new File(Environment.getExternalStorageDirectory()+"/"+activity.appName+"/");
            file.mkdirs();
            // The name is the current time in milliseconds plus ".jpg", so saves made in different
            // milliseconds get distinct files.
            activity.savedFileName = Long.toString(System.currentTimeMillis()) + ".jpg";
            Log.d("image", "" + activity.savedFileName);

            File file1 = new File(file,activity.savedFileName);
            FileOutputStream ostream = new FileOutputStream(file1);
            // Quality 100 is the highest JPEG setting. An exception at any step from here on skips
            // the preference update below.
            b.compress(Bitmap.CompressFormat.JPEG, 100, ostream);
            ostream.flush();
            ostream.close();

            MediaStore.Images.Media.insertImage(activity.getContentResolver(), file1.getAbsolutePath(),
                    file1.getName(), file1.getName());
            Toast.makeText(activity.getApplicationContext(),
                    "File is Saved in  " + file1.toString(), 1000).show();
            Log.d("post wall", "" + b);
            activity.wallpaperFrame.setDrawingCacheEnabled(false);

            SharedPreferences sp = activity.getSharedPreferences("cube2settings", Context.MODE_PRIVATE);
            SharedPreferences.Editor e = sp.edit();
            e.putBoolean("is", false);
            // Stores the full path, built from the same parts as the saved file, under the key
            // ownkiss.
            e.putString("ownkiss", Environment.getExternalStorageDirectory()+"/"+activity.appName+"/"+activity.savedFileName);
            e.commit();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
