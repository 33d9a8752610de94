/*
 * A touch-driven image view: one finger pans the image and two fingers scale and rotate it around
 * their midpoint. onTouchEvent is a small state machine over the inherited mode field, with
 * startPoint, oldDistance and oldRotation carrying values from one event to the next. Alongside
 * this it records a smoothed path of the first pointer that is emptied when the gesture ends.
 * Helper methods pan the bitmap flush to an edge or to the centre, and a handler reports a delayed
 * message to an optional listener.
 */
package dallavan.com.lidow.custom.view.zoom;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;
import dallavan.com.lidow.ads.AppLog;

public class ImageViewTouch extends ImageViewTouchBase {
	private static final String TAG = "ImageViewTouch";
	protected PointF currentPoint = new PointF();
	private float lastX;
	private float lastY;
	private Path touchPath = new Path();

	boolean touchFlag;

	public ImageViewTouch(Context context) {
		super(context);
		touchFlag = false;
	}

	public ImageViewTouch(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ImageViewTouch(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		touchFlag = false;
	}

	protected boolean doubleTapEnabled = true;

	protected boolean scaleEnabled = true;

	protected boolean scrollEnabled = true;

	private boolean transformEnabled = true;

	private int radius = 30;

	@Override
	protected void init(Context context, AttributeSet attrs, int defStyle) {
		super.init(context, attrs, defStyle);
		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
		touchMode = 1;
	}

	public void setScaleEnabled(boolean value) {
		this.scaleEnabled = value;
	}

	public boolean isScaleEnabled() {
		return scaleEnabled;
	}

	public interface OnDelayedListener {
		void onDelayed(int what);
	}

	public int getRadius() {
		return radius;
	}

	/**
	 * Invalidates after changing the matrix so the new rotation is redrawn.
	 */
	public void rotateBy(float degrees) {
		postRotate(degrees);
		invalidate();
	}

	public void scaleBy(float factor) {
		postScale(factor);
		invalidate();
	}

	public boolean getDoubleTapEnabled() {
		return doubleTapEnabled;
	}

	protected float zoomStep;

	protected GestureDetector gestureDetector;

	protected ScaleGestureDetector scaleDetector;

	@Override
	protected void onDrawableChanged(Drawable drawable, Matrix matrix, float min, float max) {
		super.onDrawableChanged(drawable, matrix, min, max);
		// The zoom step is a third of the maximum scale; a max scale of 3 gives a step of 1.
		zoomStep = getMaxScale() / 3.0f;
	}

	protected int touchMode;

	private float zoomLevel = DEFAULT_ZOOM;

	protected int touchSlop;

	protected boolean touchLocked = false;

	static final float DEFAULT_ZOOM = 1.0f;

	public void setLockTouch(boolean locked) {
		this.touchLocked = locked;
	}

	private boolean timedOut = false;

	private int messageState = 0;

	/**
	 * Only message 0 is acted on. It sets timedOut before notifying the listener, so the listener
	 * already sees the flag set.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				timedOut = true;
				if (listener != null) {
					listener.onDelayed(msg.what);
				}
			}
		}
	};

	public OnDelayedListener listener;

	// mode: 0 idle, 1 dragging, 2 a second pointer went up, 3 two-finger zoom/rotate
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// getX() and getY() read pointer index 0, so the current point follows whichever finger
		// holds that index.
		currentPoint.set(event.getX(), event.getY());
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			Log.d("action down ", "");
			startTouch(currentPoint);
			mode = 1;
			startPoint.set(currentPoint.x, currentPoint.y);
			break;

		case MotionEvent.ACTION_MOVE:
			Log.d("ACTION_POINTER move ", "");
			moveTouch(currentPoint);

			// startPoint is reset after every pan, so this is the change since the last event. A
			// move from (100,100) to (110,95) pans by (10,-5).
			float dx = currentPoint.x - startPoint.x;
			float dy = currentPoint.y - startPoint.y;

			if (mode == 1) {
				Log.d("ACTION_POINTER ", "1111");
				panBy(dx, dy);
				startPoint.set(currentPoint.x, currentPoint.y);
			}

			// After a finger lifts, pointer 0 may be a different finger. Re-anchoring here without
			// panning keeps that jump in position from moving the image.
			if (mode == 2) {
				Log.d("ACTION_POINTER ", "222");
				mode = 1;
				startPoint.set(currentPoint.x, currentPoint.y);
			}
			Log.d("MOVE " , " " + mode);
			if (mode != 3) {
				Log.d("ACTION_POINTER ", "333");
				break;
			}
			Log.d("ACTION_POINTER ", "444");
			// Scaling uses the ratio to the previous event's spacing. Fingers going from 200 to
			// 220 apart scale by 1.1, and saving newDist keeps each step incremental.
			float newDist = distance(event);
			midPoint(pivotPoint, event);
			postScale(newDist / oldDistance);
			Log.d("SACLE " , " " + newDist / oldDistance);
			oldDistance = newDist;

			float newAngle = angle(event);
			// The angle change in degrees is passed to postRotate; going from 30 to 45 degrees
			// passes 15.
			postRotate(newAngle - oldRotation);
			oldRotation = newAngle;

			break;

		case MotionEvent.ACTION_UP:
			Log.d("ACTION_POINTER_DOWN up " , "");
			finishTouch();
			mode = 0;
			break;

		case MotionEvent.ACTION_POINTER_DOWN:
			Log.d("ACTION_POINTER_DOWN " , "ACTION_POINTER_DOWN "+event.getActionIndex());
			// Zoom/rotate starts only when the second finger lands; a third finger leaves the mode
			// unchanged.
			if (event.getPointerCount() == 2) {
				// When the new finger took index 0, currentPoint now belongs to it, so the drag
				// anchor is moved there.
				if (event.getActionIndex() < 1) {
					startPoint.set(currentPoint.x, currentPoint.y);
				}

				oldDistance = distance(event);
				Log.d("ACTION_POINTER_DOWN " , "ACTION_POINTER_DOWN "+oldDistance);
				oldRotation = angle(event);

				mode = 3;
				midPoint(pivotPoint, event);
			}

			break;

		case MotionEvent.ACTION_POINTER_UP:
			// Any finger lifting sets mode 2, so the next move re-anchors and falls back to
			// dragging.
			mode = 2;
			break;
		}

		AppLog.debug("postRotate ", "111111 " + getMatrixRotation(getImageViewMatrix()));
		// Returning true keeps the later events of the gesture coming to this view.
		return true;
	}

	public void alignTop() {
		RectF rect = getBitmapRect();
		// Moves the bitmap's top edge to 0; a top of 40 pans by -40.
		panBy(0, - rect.top);
	}

	public void alignBottom() {
		RectF rect = getBitmapRect();
		// A height of 800 and a bitmap bottom of 700 pans down by 100.
		panBy(0, getHeight() - rect.bottom);
	}

	public void alignLeft() {
		RectF rect = getBitmapRect();
		panBy(-rect.left, 0);
	}

	public void alignRight() {
		RectF rect = getBitmapRect();
		panBy(getWidth() - rect.right, 0);
	}

	public void centerImage() {
		RectF rect = getBitmapRect();
		
		// This equals half the width minus the bitmap's centre. With width 1000, left 100 and
		// right 500, it pans 200, moving the centre from 300 to 500.
		float x = (getWidth() - rect.right - rect.left)/2;
		float y = (getHeight() - rect.bottom - rect.top)/2; 
		panBy(x, y);
	}

	/**
	 * Uses pointers 0 and 1 only, so the event must hold at least two pointers.
	 */
	private float distance(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	private void midPoint(PointF point, MotionEvent event) {
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}

	private void startTouch(PointF point) {
		touchPath.reset();
		touchPath.moveTo(point.x, point.y);
		lastX = point.x;
		lastY = point.y;
	}

	private void moveTouch(PointF point) {
		// Moves under 1 pixel on both axes are ignored. Otherwise a quadratic segment ends at the
		// midpoint of the last and current points, which smooths the path.
		float dx = Math.abs(point.x - lastX);
		float dy = Math.abs(point.y - lastY);
		if (dx >= 1 || dy >= 1) {
			touchPath.quadTo(lastX, lastY, (point.x + lastX) / 2, (point.y + lastY) / 2);
			lastX = point.x;
			lastY = point.y;
		}
	}

	private void finishTouch() {
		// The path is reset right after the final line, so it never holds more than one gesture.
		touchPath.lineTo(lastX, lastY);
		touchPath.reset();
	}

	private float angle(MotionEvent event) {
		float dx = event.getX(0) - event.getX(1);
		float dy = event.getY(0) - event.getY(1);
		// atan2 gives degrees in -180..180; dx = 10 and dy = 10 give 45.
		return (float) Math.toDegrees(Math.atan2(dy, dx));
	}

	public void setTransformEnabled(boolean enabled) {
		this.transformEnabled = enabled;
	}

	public boolean isTransformEnabled() {
		return this.transformEnabled;
	}

	public void setZoom(float factor) {
		postScale(factor);
	}

}
