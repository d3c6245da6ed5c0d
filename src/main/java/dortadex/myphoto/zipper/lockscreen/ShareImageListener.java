/*
 * Opens a share chooser for the JPEG that GestureSaveListener last saved. It points a file URI at
 * the appName folder on external storage and at the name in activity.savedFileName.
 */
package dortadex.myphoto.zipper.lockscreen;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;

import java.io.File;

class ShareImageListener implements OnClickListener  {
    final GestureImageActivity activity;
    ShareImageListener (GestureImageActivity activity)
    {
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {


        Intent sendIntent;
        try {

            sendIntent = new Intent(Intent.ACTION_SEND);
            // This MIME type lets the chooser list apps that accept images.
            sendIntent.setType("image/jpg");
            sendIntent.putExtra(Intent.EXTRA_EMAIL, "https://play.google.com/store/search?q="+activity.getPackageName());
            sendIntent.putExtra(Intent.EXTRA_SUBJECT,
                    "Greetings Photo Frames camera & More apps by Sample Studio");

            sendIntent.putExtra(Intent.EXTRA_TEXT, "Thanks");
            // The folder and file name are built the same way as in GestureSaveListener, so the
            // URI names the file saved most recently.
            Uri uri = Uri.fromFile(new File(Environment.getExternalStorageDirectory()+"/"+activity.appName+"/",activity.savedFileName));
            Log.d("imageopen", "" + activity.savedFileName);
            sendIntent.putExtra(Intent.EXTRA_STREAM,uri);
            // createChooser shows the system picker even when the user set a default for
            // ACTION_SEND. Any exception is caught and ignored, so a failed click does nothing.
            activity.startActivity(Intent.createChooser(sendIntent, "Send Email"));

        } catch (Exception e) {

        }
    }
}
