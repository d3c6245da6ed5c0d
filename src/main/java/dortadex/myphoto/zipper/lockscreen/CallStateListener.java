/*
 * Finishes StartActivity as soon as a phone call goes off-hook, so the screen does not stay over
 * an active call.
 */
package dortadex.myphoto.zipper.lockscreen;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

class CallStateListener extends PhoneStateListener {
    final StartActivity activity;
    CallStateListener(StartActivity activity)
    {
        this.activity=activity;
    }
    // Monitor the phone state.
    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        super.onCallStateChanged(state, incomingNumber);
        switch (state) {
            // OFFHOOK is reported for an answered incoming call and for a dialed outgoing call,
            // while ringing and idle fall to default.
            case TelephonyManager.CALL_STATE_OFFHOOK:
                // Call in progress
                activity.finish();
                break;
            default:
                break;
        }
    }
}
