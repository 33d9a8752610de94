/*
 * Keeps one display matrix that every pan, scale and rotate call post-multiplies and then pushes
 * back into the view, so transforms build up in the order they are called. Subclasses set
 * pivotPoint before scaling or rotating and keep their touch state in mode, startPoint,
 * oldDistance and oldRotation, which this class only declares. A new drawable resets the matrix to
 * identity and the zoom limit to 4. Readers get a copy of the matrix or the drawable's mapped
 * bounds.
 */
package dallavan.com.lidow.custom.view.zoom;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that shows its drawable through one matrix, which subclasses pan, scale and rotate
 * about pivotPoint from their touch handling.
 */
public abstract class ImageViewTouchBase extends ImageView {
    protected int mode;
    protected PointF startPoint = new PointF();
    protected PointF pivotPoint = new PointF();
    protected float oldDistance;
    protected float oldRotation;
    /**
     * Changed in place by every post call; getImageViewMatrix hands out a copy, so callers cannot
     * alter the shown transform behind setImageMatrix.
     */
    private final Matrix displayMatrix = new Matrix();
    /**
     * Zoom limit for callers to read through getMaxScale; replaced on each onDrawableChanged.
     */
    private float maxScale = 4f;

    public ImageViewTouchBase(Context context) {
        this(context, null, 0);
    }

    public ImageViewTouchBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    /**
     * Runs from the constructor, so an override runs before the subclass's own field initializers.
     * The image matrix only takes effect with ScaleType.MATRIX.
     */
    protected void init(Context context, AttributeSet attrs, int defStyle) {
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Each new drawable starts from the identity matrix, which drops any earlier pan, zoom or
        // rotation.
        onDrawableChanged(drawable, new Matrix(), 1f, 4f);
    }

    protected void onDrawableChanged(Drawable drawable, Matrix matrix, float minZoom, float maxZoom) {
        maxScale = maxZoom;
        // set copies the values, so later post calls leave the caller's matrix untouched.
        displayMatrix.set(matrix);
        setImageMatrix(displayMatrix);
    }

    public float getMaxScale() {
        return maxScale;
    }

    /** Scales by the factor about pivotPoint. */
    public void postScale(float factor) {
        // The scale applies after the current transform, in view coordinates: factor 2 with pivot
        // (100,100) keeps that point fixed and doubles every distance from it.
        displayMatrix.postScale(factor, factor, pivotPoint.x, pivotPoint.y);
        setImageMatrix(displayMatrix);
    }

    /** Rotates by the angle in degrees about pivotPoint. */
    public void postRotate(float degrees) {
        displayMatrix.postRotate(degrees, pivotPoint.x, pivotPoint.y);
        setImageMatrix(displayMatrix);
    }

    public void panBy(float dx, float dy) {
        displayMatrix.postTranslate(dx, dy);
        setImageMatrix(displayMatrix);
    }

    public Matrix getImageViewMatrix() {
        return new Matrix(displayMatrix);
    }

    /** The drawable's bounds as shown; empty without a drawable. */
    public RectF getBitmapRect() {
        Drawable d = getDrawable();
        RectF rect = d == null ? new RectF() : new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        // mapRect gives the axis-aligned box around the transformed rect; a 100x50 drawable at
        // scale 2 maps to (0,0,200,100), and once rotated the box is larger than the image.
        displayMatrix.mapRect(rect);
        return rect;
    }

    public float getMatrixRotation(Matrix matrix) {
        float[] v = new float[9];
        matrix.getValues(v);
        // atan2(skewY, scaleX) gives the angle in degrees between -180 and 180; a uniform scale
        // multiplies both terms equally and leaves it unchanged, and a 90-degree turn gives scaleX
        // 0, skewY 1, so 90.
        return (float) Math.toDegrees(Math.atan2(v[Matrix.MSKEW_Y], v[Matrix.MSCALE_X]));
    }
}
