/*
 * Handles a dialog button by loading a new banner ad into apps.adView, then sending the user to
 * set this app's live wallpaper.
 */
package dortadex.myphoto.zipper.lockscreen;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;

class LiveWallpaperDialogListener implements DialogInterface.OnClickListener {
	
	final Apps apps;
	LiveWallpaperDialogListener(final Apps apps){
		this.apps=apps;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		apps.adView.loadAd(new AdRequest.Builder().build());
		Intent intent = new Intent();		
						
		
      try{
			
		// On API 16 and later, the system preview for the WalaWallpaper service in the Apps
		// package opens directly, with request code 0. Older versions get the general live
		// wallpaper chooser plus a short toast. Any exception from either launch is swallowed.
		if(Build.VERSION.SDK_INT >= 16)
		{
			intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
			intent.putExtra( WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName( Apps.class.getPackage().getName(), WalaWallpaper.class.getCanonicalName() ) );
			apps.startActivityForResult(intent, 0);
			intent.setAction("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
		}
		
		else {
			try
			{
			Intent intent1 = new Intent();
			intent1.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
			apps.startActivity(intent1);
			Toast.makeText(apps.getApplicationContext(),"Set Live Wallpaper",
				Toast.LENGTH_SHORT).show();
			}
			catch (ActivityNotFoundException ex) {}
		}
	 }
	 catch(Exception e){}
}
}
