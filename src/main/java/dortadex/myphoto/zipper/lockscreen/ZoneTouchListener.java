/*
 * Drives the zipper unlock on StartActivity by mapping touches to a frame stage. Each event first
 * resets the frame to stage 0. A touch in the top sixth of the middle column arms dragging, later
 * armed touches in that column show the stage given by y over a tenth of the height, and touches
 * outside the column disarm. Once stage, which BackgroundHandler updates as frames are shown,
 * reaches 10 or more, the next touch finishes the activity.
 */
package dortadex.myphoto.zipper.lockscreen;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

class ZoneTouchListener implements OnTouchListener {
    final StartActivity activity;
    ZoneTouchListener(StartActivity activity)
    {
        this.activity=activity;
    }
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        activity.viewHeight = activity.lockView.getHeight();
        activity.viewWidth = activity.lockView.getWidth();
        // The middle column is the third fifth of the width. For width 500, integer division gives
        // columnLeft 200 and columnRight 300.
        activity.columnLeft = (activity.viewWidth / 5) * 2;
        activity.columnRight = (activity.viewWidth / 5) * 3;

        int cy;
        if (activity.stage >= 10) {
            activity.stage = 0;
            activity.dragArmed = true;
            activity.finish();
        } else {
            activity.stage = 0;
            // Reset the frame back to the first stage
            if (activity.zipSetting.equals("2") || activity.zipSetting.equals("6")) {
                activity.showSecondSetFrame(0);
            } else if (activity.zipSetting.equals("3")) {
                activity.showThirdSetFrame(0);
            } else {
                activity.showFirstSetFrame(0);
            }
            if (event.getY() < (activity.viewHeight / 6) && (event.getX() > activity.columnLeft)
                    && (event.getX() < activity.columnRight)) {
                activity.dragArmed = true;
            } else if (activity.dragArmed && (event.getX() > activity.columnLeft)
                    && (event.getX() < activity.columnRight)) {
                if (activity.dragArmed) {
                    // For example, a height of 1000 gives bands of 100 px, so a touch at y 450
                    // selects stage 4.
                    cy = (int) (event.getY() / (activity.viewHeight / 10));
                    if (activity.zipSetting.equals("2") || activity.zipSetting.equals("6")) {
                        activity.showSecondSetFrame(cy);
                    } else if (activity.zipSetting.equals("3")) {
                        activity.showThirdSetFrame(cy);
                    } else {
                        activity.showFirstSetFrame(cy);
                    }
                }
            } else {
                activity.dragArmed = false;

            }
        }
        // Returning true consumes the event, so later move and up events keep reaching this
        // listener.
        return true;
    }
}
