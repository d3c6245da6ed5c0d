/*
 * Reacts to screen-off, screen-on and boot broadcasts. The static screenOn records whether the
 * screen is on. When the "set_background" preference in "cube2settings" is "on" or missing,
 * StartActivity is launched on screen-off and after boot. LockScreenToggleListener writes that
 * preference, so turning the lock off there stops these launches.
 */
package dortadex.myphoto.zipper.lockscreen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class lockScreenReeiver extends BroadcastReceiver {

	/**
	 * Static, so every instance in the process shares it, and it starts as true when the process
	 * starts.
	 */
	public static boolean screenOn = true;

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("android.intent.action.SCREEN_OFF")) {
			screenOn = false;
			SharedPreferences mPrefs = context.getSharedPreferences("cube2settings",Context.MODE_PRIVATE);
			String active = mPrefs.getString("set_background", "on");
			// zip_lock it again
			if (active.equals("on")) {
				Intent zip_lockIntent = new Intent(context,StartActivity.class);
				// NEW_TASK is needed because the activity is started from a receiver's Context
				// rather than from an activity.
				zip_lockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(zip_lockIntent);
			}
		} 
		
		
		else if (intent.getAction().equals("android.intent.action.SCREEN_ON")) {
			screenOn = true;
			SharedPreferences mPrefs = context.getSharedPreferences("cube2settings",Context.MODE_PRIVATE);
			String active = mPrefs.getString("set_background", "on");
			// the intent is built but never started
			if (active.equals("on")) {
				Intent zip_lockIntent = new Intent(context,StartActivity.class);
				zip_lockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
		} 
		
		
		else if (intent.getAction().equals("android.intent.action.BOOT_COMPLETED")) 
		{
			
			
			SharedPreferences mPrefs = context.getSharedPreferences("cube2settings",Context.MODE_PRIVATE);
			String active = mPrefs.getString("set_background", "on");
			if (active.equals("on")){
				Intent zip_lockIntent = new Intent(context,StartActivity.class);
				zip_lockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(zip_lockIntent);
			}
			  
		}
		
		
		
	}
}
