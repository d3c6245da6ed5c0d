/*
 * Starts MyService and finishes in the same onCreate without setting a layout, so opening this
 * activity only launches the service.
 */
package dortadex.myphoto.zipper.lockscreen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class StartLockScreen extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Intent serviceIntent = new Intent(this, MyService.class);

		  startService(serviceIntent);
		  
		  finish();

	}

	
}
