/*
 * Registers a lockScreenReeiver for screen-off and screen-on in onCreate, and unregisters that
 * same instance in onDestroy.
 */
package dortadex.myphoto.zipper.lockscreen;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * Keeps lockScreenReeiver registered for screen off and screen on while it runs.
 */
public class MyService extends Service {

	lockScreenReeiver receiver;

	@Override
	public IBinder onBind(Intent intent) {
		// Null means clients cannot bind; the service runs only when started.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_SCREEN_ON);
		receiver = new lockScreenReeiver();
		registerReceiver(receiver, filter);
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
	}
}
