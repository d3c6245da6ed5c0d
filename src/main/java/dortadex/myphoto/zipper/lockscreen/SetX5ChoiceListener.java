/*
 * Bound to the fm4 button in GestureImageActivity.onActivityResult; it keeps a reference to that
 * activity so each click can reach its backgroundView and preferences.
 */
package dortadex.myphoto.zipper.lockscreen;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

/**
 * Shows the x5 preview and stores zip set 3, which StartActivity maps to the x drawables.
 */
class SetX5ChoiceListener implements View.OnClickListener {
	final GestureImageActivity activity;

	SetX5ChoiceListener(GestureImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.backgroundView.setBackgroundResource(R.drawable.x5);
		
		SharedPreferences prefs=activity.getSharedPreferences("cube2settings",activity.MODE_PRIVATE);
		SharedPreferences.Editor editor=prefs.edit();
		
		editor.putString("set_zip", ""+3);
		
		// commit writes synchronously, so StartActivity, opened later by setwall, reads the new
		// value.
		editor.commit();
		
		
		Toast.makeText(activity.getApplicationContext(), "Drag Zip top to bottom to unlock screen", Toast.LENGTH_SHORT).show(); 
		
	}

}
