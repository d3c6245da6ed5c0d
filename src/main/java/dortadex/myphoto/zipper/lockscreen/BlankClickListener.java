/*
 * Click listener that keeps an Apps reference but does nothing when clicked.
 */
package dortadex.myphoto.zipper.lockscreen;

import android.view.View;

class BlankClickListener implements View.OnClickListener{
	
	final Apps apps;
	BlankClickListener(final Apps apps){
		this.apps=apps;
	}
	@Override
	public void onClick(View v) {
		
	}
}
