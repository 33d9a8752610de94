package dallavan.com.lidow.custom.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

import dallavan.com.lidow.ads.BitmapUtils;

/**
 * A photo drawn in two looks: the outside look everywhere and the inside look within a shape
 * (an asset mask) that the user moves with one finger and sizes with two. The shape is kept in
 * bitmap coordinates, so the same picture can be drawn on the view (at the view scale) and at
 * the bitmap's full size. Subclasses make the two looks from the source bitmap.
 */
public abstract class ShapeMaskView extends View {
    private final List<String> shapePaths;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * With SRC_IN, the inside look shows only where the mask has already drawn inside the layer.
     */
    private final Paint maskedPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    protected Bitmap source;
    /**
     * inside and outside may be the source itself, and recycleLooks never recycles the source.
     */
    private Bitmap mask, inside, outside;
    /**
     * View pixels per bitmap pixel. It is 0 until setSource, and touch is ignored while it is 0 or
     * less.
     */
    private float scale;
    private float centerX, centerY, size;
    private float lastX, lastY, lastSpan;

    protected ShapeMaskView(Context context, List<String> shapePaths) {
        super(context);
        this.shapePaths = shapePaths;
        maskedPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    }

    /** The look inside the shape, or the source itself. */
    protected abstract Bitmap makeInside(Bitmap source);

    /** The look outside the shape, or the source itself. */
    protected abstract Bitmap makeOutside(Bitmap source);

    /** Shape n (1-based) of the list; the shape is centred again. */
    protected void setMaskShape(int n) {
        // The old mask is freed first. load may return null, and then no shape is drawn.
        BitmapUtils.recycle(mask);
        // n is 1-based; 0 or a value past the list size throws.
        mask = BitmapUtils.load(getResources(), shapePaths.get(n - 1));
        centerShape();
        invalidate();
    }

    /** The source at full size and the view/bitmap scale; a null source clears the view. */
    protected void setSource(Bitmap bitmap, float scale) {
        // The looks are freed before source changes, because recycleLooks compares them with the
        // old source; doing it later could recycle the caller's bitmap.
        recycleLooks();
        source = bitmap;
        this.scale = scale;
        centerShape();
        refreshLooks();
    }

    /** Makes both looks again from the source, after a subclass changed how it makes them. */
    protected void refreshLooks() {
        recycleLooks();
        if (source != null) {
            inside = makeInside(source);
            outside = makeOutside(source);
        }
        invalidate();
    }

    private void centerShape() {
        if (source != null) {
            centerX = source.getWidth() / 2f;
            centerY = source.getHeight() / 2f;
            // size is the shape's edge in bitmap pixels. An 800x600 source gives a 300 px shape
            // centred at (400, 300).
            size = Math.min(source.getWidth(), source.getHeight()) / 2f;
        }
    }

    /** Draws the picture at the given scale of the bitmap onto the canvas. */
    protected void drawPicture(Canvas canvas, float scale) {
        if (inside == null || outside == null) {
            return;
        }
        canvas.save();
        // Everything drawn below is in bitmap coordinates, and scale maps them onto the canvas.
        canvas.scale(scale, scale);
        RectF bounds = new RectF(0, 0, source.getWidth(), source.getHeight());
        canvas.drawBitmap(outside, null, bounds, paint);
        if (mask != null) {
            // The layer isolates the mask, so SRC_IN clips against the mask and not against the
            // outside look already drawn.
            int layer = canvas.saveLayer(bounds, null);
            float half = size / 2f;
            canvas.drawBitmap(mask, null, new RectF(centerX - half, centerY - half, centerX + half, centerY + half), paint);
            canvas.drawBitmap(inside, null, bounds, maskedPaint);
            canvas.restoreToCount(layer);
        }
        canvas.restore();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawPicture(canvas, scale);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a source or a scale, no gesture is taken.
        if (source == null || scale <= 0) {
            return false;
        }
        // The finger being lifted no longer counts, so the shape does not jump when it goes.
        int lifted = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        float x = 0, y = 0;
        float[] xs = new float[2], ys = new float[2];
        int count = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i != lifted) {
                x += event.getX(i);
                y += event.getY(i);
                if (count < 2) {
                    xs[count] = event.getX(i);
                    ys[count] = event.getY(i);
                }
                count++;
            }
        }
        // ACTION_POINTER_UP only comes with two or more pointers, so count is never 0 here.
        x /= count;
        y /= count;
        float span = count > 1 ? (float) Math.hypot(xs[0] - xs[1], ys[0] - ys[1]) : 0;
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Finger moves are in view pixels, and dividing by scale moves the centre in bitmap
            // pixels; 30 px at scale 0.5 moves it 60.
            centerX += (x - lastX) / scale;
            centerY += (y - lastY) / scale;
            // Size changes only when two fingers were down on both events, by the ratio of their
            // spans; a span going from 200 to 300 makes the shape 1.5 times larger.
            if (span > 0 && lastSpan > 0) {
                size *= span / lastSpan;
            }
            invalidate();
        }
        // Every event, including DOWN and UP, resets the reference point, so adding or lifting a
        // finger causes no jump on the next MOVE.
        lastX = x;
        lastY = y;
        lastSpan = span;
        return true;
    }

    /** Frees the mask and both looks (not the source, which belongs to the caller). */
    public void release() {
        // The source is left alone, since the caller owns it.
        BitmapUtils.recycle(mask);
        mask = null;
        recycleLooks();
    }

    private void recycleLooks() {
        // Looks that are the source itself are left to the caller.
        if (inside != source) {
            BitmapUtils.recycle(inside);
        }
        if (outside != source) {
            BitmapUtils.recycle(outside);
        }
        inside = null;
        outside = null;
    }

}
