/*
 * Records a camera choice in the private "cam" preferences when the view with id imageview1 is
 * clicked, and clicks on other views do nothing.
 */
package dortadex.myphoto.zipper.lockscreen;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.View.OnClickListener;

class CameraOptionListener implements OnClickListener {
    final Selecttype selectType;
    CameraOptionListener(Selecttype selecttype)
    {
        this.selectType=selecttype;
    }
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.imageview1:
                // Both values are written in one commit, which stores them synchronously before
                // returning.
                SharedPreferences sp1 = selectType.getSharedPreferences("cam", Context.MODE_PRIVATE);
                SharedPreferences.Editor e = sp1.edit();
                e.putBoolean("is", false);
                e.putString("cam", "1");
                e.commit();
                break;
            default:
                break;
        }
    }
}
