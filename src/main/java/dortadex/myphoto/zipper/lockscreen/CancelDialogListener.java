/*
 * Dialog button listener that keeps an Apps reference and takes no action of its own when pressed.
 */
package dortadex.myphoto.zipper.lockscreen;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
	
	final Apps apps;
	CancelDialogListener(final Apps apps){
		this.apps=apps;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
