/*
 * Bound to the fm5 button in GestureImageActivity. Each click shows the y5 preview and commits "2"
 * under set_zip, which selects StartActivity's y drawables.
 */
package dortadex.myphoto.zipper.lockscreen;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

class SetY5ChoiceListener implements View.OnClickListener {
	final GestureImageActivity activity;

	SetY5ChoiceListener(GestureImageActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
activity.backgroundView.setBackgroundResource(R.drawable.y5);
		 
		SharedPreferences prefs=activity.getSharedPreferences("cube2settings",activity.MODE_PRIVATE);
		SharedPreferences.Editor editor=prefs.edit();
		
		// This is the same value SetY2ChoiceListener stores, so the two buttons differ only in the
		// preview they show.
		editor.putString("set_zip", ""+2);
		
		editor.commit();
		
		
		Toast.makeText(activity.getApplicationContext(), "Drag Zip top to bottom to unlock screen", Toast.LENGTH_SHORT).show(); 
		
	}

}
