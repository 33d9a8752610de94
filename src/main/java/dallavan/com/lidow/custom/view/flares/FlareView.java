/*
 * Renders a chosen group of flare elements over the picture and lets a touch move the light
 * source. setFlareGroup supplies the elements. Each onDraw lays them out from the stored source
 * fraction and the current view size, so the layout follows size changes without extra
 * bookkeeping. Touches update that fraction and redraw. getFlareBitmap reuses the same drawing to
 * export the flare at view size, and the size listener lets the owner react when the view is
 * resized.
 */
package dallavan.com.lidow.custom.view.flares;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

/**
 * Draws a lens flare over the picture below it; a finger moves the light source.
 */
public class FlareView extends View {
    public interface OnSizeChangedListener {
        void onSizeChanged(int w, int h, int oldw, int oldh);
    }

    /**
     * Shared by every element, so setGroupAlpha fades the whole flare at once; bitmap filtering
     * smooths the scaled elements.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private OnSizeChangedListener sizeChangedListener;
    private List<Flare> group;
    /** Light source as a share of the width and height. */
    private float sourceX = 0.25f, sourceY = 0.25f;

    public FlareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSizeChangedListener(OnSizeChangedListener listener) {
        sizeChangedListener = listener;
    }

    public void setFlareGroup(List<Flare> group) {
        this.group = group;
        invalidate();
    }

    /** Opacity in percent. */
    public void setGroupAlpha(int alpha) {
        // Percent to 0..255 by integer division: 50 gives 127.
        paint.setAlpha(alpha * 255 / 100);
        invalidate();
    }

    /** The flare alone at the view's size, or null without a flare. */
    public Bitmap getFlareBitmap() {
        if (group == null || getWidth() == 0 || getHeight() == 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        // Goes through the view's own draw, so the bitmap gets the same layout and alpha as on
        // screen.
        draw(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (sizeChangedListener != null) {
            sizeChangedListener.onSizeChanged(w, h, oldw, oldh);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (group == null) {
            return;
        }
        float w = getWidth(), h = getHeight(), side = Math.min(w, h);
        float x0 = sourceX * w, y0 = sourceY * h;
        for (Flare flare : group) {
            if (flare.bitmap == null) {
                continue;
            }
            // place interpolates from the source toward the centre and past it: with the source at
            // x0 = 100 in a 400-wide view, place 2 gives 100 + (200 - 100) * 2 = 300, the mirror
            // point.
            float x = x0 + (w / 2 - x0) * flare.place;
            float y = y0 + (h / 2 - y0) * flare.place;
            // Elements are squares sized from the shorter side: size 0.4 on a 400x600 view gives a
            // 160-pixel square.
            float half = flare.size * side / 2;
            canvas.drawBitmap(flare.bitmap, null, new RectF(x - half, y - half, x + half, y + half), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        // Kept as fractions so the source keeps its relative place if the view is resized; a
        // finger dragged outside the view gives values beyond 0..1.
        sourceX = event.getX() / getWidth();
        sourceY = event.getY() / getHeight();
        invalidate();
        return true;
    }
}
