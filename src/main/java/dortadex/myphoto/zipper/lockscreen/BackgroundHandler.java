package dortadex.myphoto.zipper.lockscreen;

import android.os.Handler;
import android.os.Message;

/**
 * Switches the lock view's background to the stage sent in the message.
 */
class BackgroundHandler implements Handler.Callback {
    final StartActivity activity;

    BackgroundHandler( StartActivity activity)
    {
        this.activity=activity;
    }
    /**
     * Handles messages to the Activity
     */
    @Override
    public boolean handleMessage(Message msg) {
        // Show the background of the stage given in arg1

        activity.lockView.setBackgroundResource(activity.firstSetBackgrounds[msg.arg1]);
        // Remember the stage now shown
        activity.stage = msg.arg1;
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
