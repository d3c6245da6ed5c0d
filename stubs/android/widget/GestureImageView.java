/*
 * Stand-in for the gesture image view that the photo editor imports: an ImageView whose image a
 * one-finger drag moves and a two-finger pinch scales, through its image matrix.
 */
package android.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class GestureImageView extends ImageView {

	private final Matrix matrix = new Matrix();
	private float lastX, lastY, lastDistance;

	public GestureImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int pointer = 0;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_POINTER_DOWN:
			lastDistance = distance(event);
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// Go on from the finger that stays down.
			pointer = event.getActionIndex() == 0 ? 1 : 0;
			break;
		case MotionEvent.ACTION_MOVE:
			if (event.getPointerCount() > 1) {
				float distance = distance(event);
				matrix.postScale(distance / lastDistance, distance / lastDistance,
						(event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
				lastDistance = distance;
			} else {
				matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
			}
			setImageMatrix(matrix);
			break;
		}
		lastX = event.getX(pointer);
		lastY = event.getY(pointer);
		return true;
	}

	private static float distance(MotionEvent event) {
		return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
	}
}
