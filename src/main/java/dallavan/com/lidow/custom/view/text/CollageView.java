/*
 * Keeps an ordered list of overlay items, each mapped to the screen by its own matrix, plus at
 * most one selected item. Touch handling is a small state machine. A down picks the delete handle,
 * the rotate/scale handle or a hit item, and later moves act on the mode that down chose until up
 * or cancel resets it. Listener calls go out after the view's state has changed, so callbacks
 * already see the new selection. Several public methods are plain aliases that only clear or set
 * the selection without notifying anyone.
 */
package dallavan.com.lidow.custom.view.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Transparent layer over a photo holding sticker and text items. A touch on an item selects it
 * and a drag moves it; the selected item shows a frame with a delete handle (top-left) and a
 * rotate/scale handle (bottom-right). A touch that misses every item releases the selection and
 * goes on to the views underneath.
 */
public class CollageView extends View {
    /**
     * Modes are set on down and read on move: none ignores moves, drag translates the selected
     * item, handle rotates and scales it.
     */
    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_HANDLE = 2;

    private final ItemList items = new ItemList();
    private OverlayItem current;
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 12 dp; a touch within 1.5 times this of a corner counts as hitting that corner's handle.
     */
    private final float handleRadius;
    private final int touchSlop;
    private int mode = MODE_NONE;
    private float downX, downY, lastX, lastY;
    /**
     * Set on down when the touched item was already selected; only such a touch can count as a tap
     * on a text item at up.
     */
    private boolean tapOnSelected;

    public CollageView(Context context) {
        this(context, null);
    }

    public CollageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        handleRadius = 12 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
        framePaint.setColor(Color.WHITE);
    }

    /** Adds an item on top, centred and shrunk to at most half the view. */
    public void addItem(CollageItem item) {
        // item must be an OverlayItem, or the cast throws.
        OverlayItem overlay = (OverlayItem) item;
        Bitmap bitmap = overlay.getBitmap();
        int w = getWidth();
        int h = getHeight();
        // In a 600x800 view, a 1000x500 sticker gets 600 / 2 / 1000 = 0.3 and becomes 300x150;
        // smaller items keep scale 1. Before layout the size is 0, so the item stays full size and
        // is centred on the view's top-left corner.
        float scale = w > 0 && h > 0
                ? Math.min(1f, Math.min(w, h) / 2f / Math.max(bitmap.getWidth(), bitmap.getHeight())) : 1f;
        overlay.matrix.setScale(scale, scale);
        // The translation is applied after the scale, so the scaled size is what gets centred:
        // (600 - 300) / 2 = 150 and (800 - 150) / 2 = 325.
        overlay.matrix.postTranslate((w - bitmap.getWidth() * scale) / 2f, (h - bitmap.getHeight() * scale) / 2f);
        items.add(overlay);
        invalidate();
    }

    public ItemList getListItem() {
        return items;
    }

    /** The selected item, or null. */
    public OverlayItem getCurrentItem() {
        return current;
    }

    /** Drops the selection and its handles without telling the listeners. */
    public void deselectAll() {
        current = null;
        invalidate();
    }

    public void unfocusItems() {
        deselectAll();
    }

    public void commit() {
        deselectAll();
    }

    public void clearSelection() {
        deselectAll();
    }

    public void refreshSelection() {
        deselectAll();
    }

    /** Selects the last added item without telling the listeners. */
    public void selectNewest() {
        // Relies on the newest item being last, as addItem appends.
        current = items.isEmpty() ? null : items.get(items.size() - 1);
        invalidate();
    }

    public void selectLast() {
        selectNewest();
    }

    /**
     * Not given an exact size, the layer takes the size of the view before it in its frame (the
     * photo or square it lies over), so that the save can map it to photo pixels by width alone.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ViewGroup parent = (ViewGroup) getParent();
        // A layer that is first in its parent, or has no parent, measures normally, since there is
        // no view beneath it to copy.
        int index = parent == null ? 0 : parent.indexOfChild(this);
        if (index <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        View under = parent.getChildAt(index - 1);
        // An exact spec still wins on either axis; otherwise the sibling's measured size from the
        // same pass is used.
        setMeasuredDimension(
                MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec) : under.getMeasuredWidth(),
                MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec) : under.getMeasuredHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (OverlayItem item : items) {
            // Stickers carry their own alpha and text is always opaque; the shared paint is reset
            // for each item, so one sticker's alpha does not carry over to the next.
            bitmapPaint.setAlpha(item instanceof StickerItem ? ((StickerItem) item).getOpacity() : 255);
            canvas.drawBitmap(item.getBitmap(), item.getMatrix(), bitmapPaint);
        }
        if (current != null) {
            // Corners are in view pixels, so the frame follows rotation and scale; 0/1 is top-left
            // (delete, red) and 4/5 is bottom-right (handle, blue).
            float[] c = current.getCorners();
            Path frame = new Path();
            frame.moveTo(c[0], c[1]);
            for (int i = 2; i < 8; i += 2) {
                frame.lineTo(c[i], c[i + 1]);
            }
            frame.close();
            canvas.drawPath(frame, framePaint);
            handlePaint.setColor(Color.RED);
            canvas.drawCircle(c[0], c[1], handleRadius, handlePaint);
            handlePaint.setColor(Color.BLUE);
            canvas.drawCircle(c[4], c[5], handleRadius, handlePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = lastY = y;
                // Handles are checked before item hits, so a handle lying over another item still
                // wins; handles only exist while an item is selected.
                if (current != null) {
                    float[] c = current.getCorners();
                    if (near(c[0], c[1], x, y)) {
                        deleteCurrent();
                        return true;
                    }
                    if (near(c[4], c[5], x, y)) {
                        mode = MODE_HANDLE;
                        return true;
                    }
                }
                OverlayItem hit = findItemAt(x, y);
                if (hit == null) {
                    releaseCurrent();
                    // Returning false lets the gesture reach the views underneath, and this view
                    // then gets no further events from it.
                    return false;
                }
                tapOnSelected = hit == current;
                if (!tapOnSelected) {
                    select(hit);
                }
                mode = MODE_DRAG;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == MODE_DRAG) {
                    // Moves by the change since the last event rather than since down, so the item
                    // follows the finger step by step.
                    current.getMatrix().postTranslate(x - lastX, y - lastY);
                } else if (mode == MODE_HANDLE) {
                    rotateAndScale(x, y);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                // A text item opens only if it was selected before the touch and the finger stayed
                // within touch slop; the first tap on an item only selects it.
                if (mode == MODE_DRAG && tapOnSelected && current instanceof TextItem
                        && Math.hypot(x - downX, y - downY) < touchSlop && current.listener != null) {
                    current.listener.onItemClicked(current);
                }
                mode = MODE_NONE;
                return true;
            case MotionEvent.ACTION_CANCEL:
                mode = MODE_NONE;
                return true;
        }
        // Other actions, such as extra pointers, are consumed without effect.
        return true;
    }

    private boolean near(float px, float py, float x, float y) {
        return Math.hypot(px - x, py - y) <= handleRadius * 1.5f;
    }

    private OverlayItem findItemAt(float x, float y) {
        // Searches from the top of the drawing order, so the visible item wins where items
        // overlap.
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i).contains(x, y)) {
                return items.get(i);
            }
        }
        return null;
    }

    /** The handle turns the item about its centre and scales it by the finger's distance. */
    private void rotateAndScale(float x, float y) {
        float[] c = current.getCenter();
        double before = Math.hypot(lastX - c[0], lastY - c[1]);
        double after = Math.hypot(x - c[0], y - c[1]);
        // A finger on the centre gives no direction or ratio, so that step is skipped.
        if (before == 0 || after == 0) {
            return;
        }
        // The turn between the previous and current finger directions around the centre; the
        // distance ratio is the scale, so a finger going from 100 to 150 pixels away grows the
        // item by 1.5.
        double degrees = Math.toDegrees(Math.atan2(y - c[1], x - c[0]) - Math.atan2(lastY - c[1], lastX - c[0]));
        // Uniform scale and rotation about the same centre do not move that centre, so their order
        // here does not matter.
        current.getMatrix().postScale((float) (after / before), (float) (after / before), c[0], c[1]);
        current.getMatrix().postRotate((float) degrees, c[0], c[1]);
    }

    private void select(OverlayItem item) {
        OverlayItem previous = current;
        current = item;
        invalidate();
        // Only a text item that loses the selection is reported as changed; the selection callback
        // here always passes false.
        if (previous instanceof TextItem && previous.listener != null) {
            previous.listener.onItemChanged(previous);
        }
        if (item.listener != null) {
            item.listener.onItemSelected(item, false);
        }
    }

    private void releaseCurrent() {
        OverlayItem previous = current;
        if (previous == null) {
            return;
        }
        current = null;
        invalidate();
        // Release is reported only when a listener is set; a text item is reported as changed
        // first, then as released.
        if (previous.listener != null) {
            if (previous instanceof TextItem) {
                previous.listener.onItemChanged(previous);
            }
            previous.listener.onItemReleased(previous);
        }
    }

    private void deleteCurrent() {
        OverlayItem deleted = current;
        // Only reachable while an item is selected, because the delete handle check needs one.
        items.remove(deleted);
        current = null;
        invalidate();
        if (deleted.listener != null) {
            deleted.listener.onItemDeleted(deleted);
        }
    }
}
