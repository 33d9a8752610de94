/*
 * Tracks at most two pointer ids across a touch stream and reports how far the line joining them
 * has turned. The first id is set on the initial down. The second is set on the next pointer down,
 * which also records the start angle. Each move while both are held recomputes the turn and calls
 * the listener. A pointer up hands tracking over, so a remaining first finger can pair with a new
 * one.
 */
package dallavan.com.lidow.custom.view.square;

import android.view.MotionEvent;

/**
 * Two-finger rotation. From the moment the second finger goes down, getAngle() is the angle in
 * degrees (-180..180] between the line through the fingers then and the line now, growing as the
 * fingers turn counter-clockwise on screen. Lifting a finger ends the gesture.
 */
public class RotationDetector {
    private static final int INVALID = -1;

    public interface RotationListener {
        void onRotate(RotationDetector detector);
    }

    private final RotationListener listener;
    private int firstId = INVALID;
    private int secondId = INVALID;
    private float startAngle;
    private float angle;

    public RotationDetector(RotationListener listener) {
        this.listener = listener;
    }

    public float getAngle() {
        return angle;
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                firstId = event.getPointerId(0);
                secondId = INVALID;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the first extra finger is tracked; a third finger going down while two are
                // held is ignored.
                if (firstId != INVALID && secondId == INVALID) {
                    secondId = event.getPointerId(event.getActionIndex());
                    startAngle = lineAngle(event);
                    angle = 0;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (firstId != INVALID && secondId != INVALID) {
                    // Start minus current because screen y grows downward, so atan2 on screen
                    // coordinates rises clockwise and subtracting makes counter-clockwise
                    // positive: start 10, now -80 gives 90.
                    float turned = (startAngle - lineAngle(event)) % 360f;
                    // The remainder keeps the sign of the difference, so it lies in (-360, 360);
                    // this folds it into (-180, 180]: 200 becomes -160, and -180 becomes 180.
                    if (turned <= -180f) {
                        turned += 360f;
                    } else if (turned > 180f) {
                        turned -= 360f;
                    }
                    angle = turned;
                    listener.onRotate(this);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // If the first finger lifts, the second takes its place and waits for a new
                // partner; angle keeps its last value until then.
                if (event.getPointerId(event.getActionIndex()) == firstId) {
                    firstId = secondId;
                }
                secondId = INVALID;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                firstId = INVALID;
                secondId = INVALID;
                break;
            default:
                break;
        }
        // Always consumes the event so later moves keep arriving.
        return true;
    }

    /**
     * Direction in degrees of the vector from the second finger to the first, in screen
     * coordinates.
     */
    private float lineAngle(MotionEvent event) {
        int first = event.findPointerIndex(firstId);
        int second = event.findPointerIndex(secondId);
        return (float) Math.toDegrees(Math.atan2(event.getY(first) - event.getY(second),
                event.getX(first) - event.getX(second)));
    }
}
