/*
 * Opens the app whose package name is held in apps.link4 when tapped, then dismisses the dialog.
 */
package dortadex.myphoto.zipper.lockscreen;

import android.app.AlertDialog;
import android.view.View;

class Link4ClickListener implements View.OnClickListener{
	
	final AlertDialog dialog;
	final Apps apps;
	Link4ClickListener(final Apps apps,AlertDialog _dialog){
		this.apps=apps;
		dialog=_dialog;
	}
	@Override
	public void onClick(View v) {
		try{
			// Values of six characters or fewer, such as "abc", fall back to a fixed package. A
			// link equal to this app's own package opens apps.defaultPackage instead. Any
			// exception, a null link included, is swallowed, so the dialog is still dismissed.
			if (apps.link4.length()>6){
			    if(apps.link4.equals(apps.getPackageName())){
				apps.openApp(apps.defaultPackage);
			    }
			    else{
				apps.openApp(apps.link4);
			    }
			}
			else{
				apps.openApp("sampleapps.shiva3d.lingam");
			}
	    }
	    catch(Exception e){}
		dialog.dismiss();
	}
}
