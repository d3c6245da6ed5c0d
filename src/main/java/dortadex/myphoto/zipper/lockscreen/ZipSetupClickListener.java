package dortadex.myphoto.zipper.lockscreen;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

class ZipSetupClickListener implements View.OnClickListener {
    final GestureImageActivity activity;
    
    ZipSetupClickListener(GestureImageActivity activity2) {
        this.activity = activity2;
    }
    
    @Override
    public void onClick(View view) {
        this.activity.backgroundView.setBackgroundResource(R.drawable.x2);
        GestureImageActivity activity2 = this.activity;
        GestureImageActivity activity3 = this.activity;
        // The preference file name must match the one the lock screen reads.
        SharedPreferences.Editor editor = activity2.getSharedPreferences("cube2settings", activity2.MODE_PRIVATE).edit();
        // Stores the string "3", not an int, so readers must call getString for "set_zip".
        editor.putString("set_zip", new StringBuilder().append("").append(3).toString());
        // commit() writes synchronously, so the setting is saved before the toast appears.
        editor.commit();
        Toast.makeText(this.activity.getApplicationContext(), "Drag Zip top to bottom to unlock screen", 0).show();
    }
}
