/*
 * View click listener that closes the AlertDialog it was built with, while the Apps reference goes
 * unused.
 */
package dortadex.myphoto.zipper.lockscreen;

import android.app.AlertDialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener{
	
	final AlertDialog dialog;
	final Apps apps;
	DismissClickListener(final Apps apps,AlertDialog _dialog){
		this.apps=apps;
		dialog=_dialog;
	}
	@Override
	public void onClick(View v) {
			dialog.dismiss();
	}		
}
