package dortadex.myphoto.zipper.lockscreen;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * Closes the lock screen when a call goes off hook so it does not cover the call screen.
 */
class CallStateListener2 extends PhoneStateListener {
	final StartActivity base;
	CallStateListener2(final StartActivity base){
		this.base=base;
	}
	@Override
	public void onCallStateChanged(int state,String incomingNumber) {
		super.onCallStateChanged(state, incomingNumber);
		// Only the off hook state is handled; ringing and idle leave the activity open.
		switch(state){
		case TelephonyManager.CALL_STATE_OFFHOOK:
			System.out.println("call Activity off hook");
			base.finish();
			break;
	}
}
}
