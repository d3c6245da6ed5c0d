package dortadex.myphoto.zipper.lockscreen;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

class SetX2ChoiceListener implements View.OnClickListener {
    final GestureImageActivity activity;
    
    SetX2ChoiceListener(GestureImageActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view) {
        this.activity.backgroundView.setBackgroundResource(R.drawable.x2);
        // The preference file name must match the one the lock screen reads.
        SharedPreferences.Editor editor = activity.getSharedPreferences("cube2settings", activity.MODE_PRIVATE).edit();
        // Stores the string "3", not an int, so readers must call getString for "set_zip".
        editor.putString("set_zip", "" + 3);
        // commit() writes synchronously, so the setting is saved before the toast appears.
        editor.commit();
        Toast.makeText(this.activity.getApplicationContext(), "Drag Zip top to bottom to unlock screen", Toast.LENGTH_SHORT).show();
    }
}
