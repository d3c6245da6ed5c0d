/*
 * Makes the title divider of an AlertDialog transparent once the dialog is on screen.
 */
package dortadex.myphoto.zipper.lockscreen;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;

class TitleDividerShowListener implements DialogInterface.OnShowListener{
	
	final AlertDialog dialog;
	final Apps apps;
	TitleDividerShowListener(final Apps apps,AlertDialog _dialog){
		this.apps=apps;
		dialog=_dialog;
	}
	@Override
	public void onShow(DialogInterface dialog) {
		// getIdentifier looks up the platform "titleDivider" id at run time and returns 0 when
		// none exists. The null check skips the change whenever no such view is found.
		int dividerId = apps.getResources().getIdentifier(
				"titleDivider", "id",
				"android");
		// Searches the dialog stored at construction, not the one passed to onShow.
		View dividerView = this.dialog.findViewById(dividerId);
		if (dividerView != null) {
			dividerView.setBackgroundColor(Color.TRANSPARENT);
		}
	}
}
