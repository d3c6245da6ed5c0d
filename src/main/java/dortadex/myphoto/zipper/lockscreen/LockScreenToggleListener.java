/*
 * Toggles the lock screen setting stored as "set_background" in the "cube2settings" preferences.
 * This is the same value lockScreenReeiver reads when the screen turns off or the device boots, so
 * the toggle decides whether StartActivity is launched then.
 */
package dortadex.myphoto.zipper.lockscreen;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;

class LockScreenToggleListener implements View.OnClickListener{
	
	final Apps apps;
	LockScreenToggleListener(final Apps apps){
		this.apps=apps;
	}
	@Override
	public void onClick(View v) {
		
		//activate or deactivate zip_lock screen app
		
		SharedPreferences mPrefs = apps.getSharedPreferences("cube2settings",Context.MODE_PRIVATE);
		SharedPreferences.Editor ed;
		String active;
		// A missing value counts as "on", so the first tap turns locking off. Stored "on" gives
		// lockState 0: the first branch writes "off" and leaves lockState 1. Stored "off" gives
		// lockState 1: the else branch writes "on", starts StartActivity and leaves lockState 0.
		active = mPrefs.getString("set_background", "on");

		if (active.equals("on"))
		apps.lockState = 0;
		else
		apps.lockState = 1;

		if(apps.lockState ==0){
			apps.statusText.setText("Lock Screen ON");
			apps.lockState =1;
			apps.adView.loadAd(new AdRequest.Builder().build());
			Toast.makeText(apps.getApplicationContext(), "Lock Screen Stops",Toast.LENGTH_SHORT).show();
			ed=apps.getSharedPreferences("cube2settings",apps.MODE_PRIVATE).edit();
			ed.putString("set_background", "off");
			// commit writes the change before onClick returns, ahead of the next broadcast read.
			ed.commit();
		}
		else{ // activate zip_lock screen app
			apps.statusText.setText("Lock Screen Off");
			ed=apps.getSharedPreferences("cube2settings",apps.MODE_PRIVATE).edit();
			ed.putString("set_background", "on");
			ed.commit();
			Intent service = new Intent().setClass(apps,StartActivity.class);
			apps.startActivity(service);
			apps.lockState =0;
			Toast.makeText(apps.getApplicationContext(), "Lock Screen Activate",
					Toast.LENGTH_SHORT).show();
			Toast.makeText(apps.getApplicationContext(),"Drag Zip top to bottom to unlock screen",Toast.LENGTH_SHORT).show();
		}
	}
}
