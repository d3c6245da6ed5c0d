/*
 * Click listener that finishes the Apps activity and then dismisses the dialog it holds, so one
 * tap closes both screens.
 */
package dortadex.myphoto.zipper.lockscreen;

import android.app.AlertDialog;
import android.view.View;

class ExitDialogClickListener implements View.OnClickListener{
	
	final AlertDialog dialog;
	final Apps apps;
	ExitDialogClickListener(final Apps apps,AlertDialog _dialog){
		this.apps=apps;
		dialog=_dialog;
	}
	@Override
	
	public void onClick(View v) {
			apps.finish();
			dialog.dismiss();
	}
}
