/*
 * Holds the collage state and draws it. refreshLayout wraps each live bitmap of bitmapList in a
 * framed StickerImage and records its slot, and placePhotos positions the photos from layoutCells
 * once setViewSize has given a size. drawCollage paints the back picture or blur, then the photos,
 * the overlay and the stickers, in that order, both for the screen and for getResultBitmap. The
 * touch handling and getBitmapFilter/setFilter share the selected field, so a filter applies to
 * the photo tapped last.
 */
package dallavan.com.lib_scrapbook.customview.layout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import dallavan.com.lib_scrapbook.customview.border.BorderListener;
import dallavan.com.lib_scrapbook.utils.BitmapUtils;
import dallavan.com.lib_scrapbook.utils.ScreenUtils;

/**
 * The collage canvas: the photos placed by a layout (photo count, compose index), each with the
 * chosen frame, over a background picture or a blurred photo, under the background's foreground
 * overlay and the decoration stickers. A touch selects the top item under the finger; one finger
 * moves it, two fingers scale and turn it; the handle at a selected sticker's top-right corner
 * deletes it.
 */
public class FreeView extends View {
    /**
     * Longest photo side kept as it is; StickerImage scales down (and recycles) anything larger.
     */
    private static final int MAX_SIDE = 1250;

    public int bitmapCount;
    /**
     * Shared with the caller; refreshLayout and setFilter replace entries with the bitmap the
     * StickerImage keeps, which may be a scaled-down copy.
     */
    private List<Bitmap> bitmapList = new ArrayList<>();
    /**
     * Kept in bitmapList order and drawn first to last, so a later photo lies on top and findItem
     * finds it first.
     */
    final List<StickerRenderable> photos = new ArrayList<>();
    /**
     * Index in bitmapList of each photo, as nulls in the list get no photo.
     */
    private final List<Integer> photoSlots = new ArrayList<>();
    /**
     * Decoration stickers, drawn above the photos and the overlay; only these get the delete
     * handle.
     */
    final List<StickerRenderable> stickers = new ArrayList<>();
    /**
     * Kept so that photos rebuilt later by refreshLayout or setFilter receive the current frame.
     */
    private StickerBorder border;
    /**
     * Layout style given to layoutCells; values outside 1..5 fall back to the plain grid.
     */
    private int composeIndex;
    /**
     * Size used for layout and export, set only by setViewSize and 0 until then.
     */
    private int viewWidth, viewHeight;
    private Bitmap backgroundBitmap, foregroundBitmap;
    private Drawable blurDrawable;
    /**
     * The item that the gestures act on, a photo or a sticker; null when the last tap hit nothing.
     */
    StickerRenderable selected;
    private BorderListener borderListener;
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Radius of the delete handle in pixels, also the tap distance that counts as a hit on it.
     */
    private final float handleRadius;
    /**
     * Touch state between events: the last finger position for dragging, and the last two-finger
     * distance and angle for pinching and turning.
     */
    private float lastX, lastY, lastDistance, lastAngle;

    public FreeView(Context context) {
        this(context, null);
    }

    public FreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handleRadius = ScreenUtils.dpToPx(context, 12f);
        selectPaint.setStrokeWidth(ScreenUtils.dpToPx(context, 2f));
    }

    /**
     * Keeps the list itself: setFilter writes the filtered photo back into it.
     */
    public void setBitmapList(List<Bitmap> bitmapList) {
        this.bitmapList = bitmapList;
    }

    public void setStickerBorderRes(StickerBorder border) {
        this.border = border;
        // Photos that already exist take the new frame at once; photos built later take it in
        // newImage.
        for (StickerRenderable photo : photos) {
            photo.setBorder(border);
        }
        invalidate();
    }

    public void setBorderListener(BorderListener borderListener) {
        this.borderListener = borderListener;
    }

    public void setComposeIndex(int composeIndex) {
        this.composeIndex = composeIndex;
    }

    public int getComposeIndex() {
        return composeIndex;
    }

    /**
     * Number of photos given (nulls, photos that failed to decode, are not counted).
     */
    public int getCountBitmapFromList() {
        int count = 0;
        for (Bitmap bitmap : bitmapList) {
            if (bitmap != null) {
                count++;
            }
        }
        return count;
    }

    /**
     * Builds one framed photo per bitmap and places them by the current layout.
     */
    public void refreshLayout() {
        photos.clear();
        photoSlots.clear();
        // The photos are about to be rebuilt, so a selected photo would point at a discarded
        // object; a selected sticker survives. Moves made by hand to photos are lost.
        if (!stickers.contains(selected)) {
            selected = null;
        }
        for (int i = 0; i < bitmapList.size(); i++) {
            Bitmap bitmap = bitmapList.get(i);
            // Null and recycled entries are skipped, so photo i need not come from slot i.
            if (bitmap != null && !bitmap.isRecycled()) {
                StickerImage image = newImage(bitmap);
                // Writes back the bitmap that StickerImage holds, so the list and the photo share
                // one bitmap.
                bitmapList.set(i, image.getBitmap());
                photos.add(new StickerRenderable(image));
                photoSlots.add(i);
            }
        }
        placePhotos();
        invalidate();
    }

    private StickerImage newImage(Bitmap bitmap) {
        // width and height are copied from the image after setBitmap, so they match the size it
        // kept.
        StickerImage image = new StickerImage(StickerImage.MODE_SINGLE, MAX_SIDE);
        image.setBitmap(bitmap);
        image.width = image.getWidth();
        image.height = image.getHeight();
        image.strokeWidth = 8;
        image.borderColor = Color.WHITE;
        if (border != null) {
            image.setBorder(border);
        }
        return image;
    }

    /**
     * Re-places every photo, so moves and turns made by hand are lost whenever the size is set.
     */
    public void setViewSize(int width, int height) {
        viewWidth = width;
        viewHeight = height;
        placePhotos();
        invalidate();
    }

    private void placePhotos() {
        // Without a size there is nothing to fit against; setViewSize calls this again once there
        // is one.
        if (viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        // One cell per photo, so cells[i] exists for every i in the loop.
        float[][] cells = layoutCells(photos.size(), composeIndex);
        for (int i = 0; i < photos.size(); i++) {
            StickerRenderable photo = photos.get(i);
            float[] cell = cells[i];
            float w = photo.width, h = photo.height;
            // A w x h box turned by this angle needs a w*cos + h*sin by w*sin + h*cos bounding
            // box; the absolute values keep this right for negative tilts.
            double angle = Math.toRadians(cell[4]);
            float cos = (float) Math.abs(Math.cos(angle)), sin = (float) Math.abs(Math.sin(angle));
            // fit the turned photo into 90% of its cell, leaving room for the frame's corners
            float scale = 0.9f * Math.min(cell[2] * viewWidth / (w * cos + h * sin),
                    cell[3] * viewHeight / (w * sin + h * cos));
            // Example: a 1000x800 photo, not tilted, in a 0.5x0.5 cell of a 1080x1080 view gives
            // min(540/1000, 540/800) = 0.54, and 0.9 of that is 0.486.
            photo.getScale().setScale(scale, scale);
            Matrix rotation = new Matrix();
            rotation.setRotate(cell[4]);
            // Scale, rotation and translation are all replaced here, not added to, so any earlier
            // gesture on a photo is discarded.
            photo.setRotation(rotation);
            // Subtracting half of w and h puts the centre of the unscaled photo on the centre of
            // the cell.
            photo.getTranslate().setTranslate(cell[0] * viewWidth - w / 2f, cell[1] * viewHeight - h / 2f);
        }
    }

    /**
     * The cells of layout (count, index) as fractions of the view: centre x, centre y, width,
     * height and tilt in degrees. 0 is a grid, 1 the grid with alternate tilts, 2 a diagonal
     * cascade, 3 a ring, 4 one large photo above a row of the others, 5 a loose scatter. Every
     * cell lies inside the view.
     */
    static float[][] layoutCells(int count, int index) {
        float[][] cells = new float[count][];
        // cols is the ceiling of the square root and rows just enough rows of that width: 5 photos
        // give 3 columns and 2 rows. With count 0 the loop never runs.
        int cols = (int) Math.ceil(Math.sqrt(count));
        int rows = (count + cols - 1) / Math.max(cols, 1);
        for (int i = 0; i < count; i++) {
            int row = i / cols, col = i % cols;
            // inRow is smaller than cols only in the last row, and the extra term in cx centres
            // that short row; for count 5, photo 3 is the first of 2 in row 1, so cx = 1/6 + 1/6 =
            // 1/3.
            int inRow = Math.min(cols, count - row * cols);
            float cw = 1f / cols, ch = 1f / rows;
            float cx = (col + 0.5f) * cw + (cols - inRow) * cw / 2f, cy = (row + 0.5f) * ch;
            float tilt = i % 2 == 0 ? 1 : -1;
            // For the cascade, t runs from 0 to 1 across the photos, so centres go from size/2 to
            // 1 - size/2 along the diagonal; a single photo sits at t = 0.5.
            float size = count == 1 ? 0.7f : 0.5f, t = count == 1 ? 0.5f : (float) i / (count - 1);
            // Angle of photo i on the ring, starting at the top and going clockwise on screen,
            // because y grows downwards.
            double ring = 2 * Math.PI * i / count - Math.PI / 2;
            switch (index) {
                case 1:
                    cells[i] = new float[]{cx, cy, cw, ch, 8 * tilt};
                    break;
                case 2:
                    cells[i] = new float[]{size / 2 + t * (1 - size), size / 2 + t * (1 - size), size, size, 5 * tilt};
                    break;
                case 3:
                    cells[i] = count == 1 ? new float[]{0.5f, 0.5f, 0.55f, 0.55f, -12}
                            : new float[]{0.5f + 0.3f * (float) Math.cos(ring), 0.5f + 0.3f * (float) Math.sin(ring), 0.4f, 0.4f, 10 * tilt};
                    break;
                case 4:
                    // Photo 0 takes the top 70% and the others share the bottom row in equal
                    // widths; with one photo only the first branch runs, so count - 1 is never 0
                    // here.
                    cells[i] = i == 0 ? new float[]{0.5f, 0.35f, 1f, 0.7f, 0}
                            : new float[]{(i - 0.5f) / (count - 1), 0.85f, 1f / (count - 1), 0.3f, 0};
                    break;
                case 5:
                    // A fixed scatter: the modulo terms give repeatable offsets of up to 3/40 of
                    // the view and tilts from -12 to 12 degrees, and the cells grow by a quarter
                    // so the photos overlap.
                    cells[i] = new float[]{cx + ((i * 37) % 7 - 3) / 40f, cy + ((i * 53) % 7 - 3) / 40f,
                            cw * 1.25f, ch * 1.25f, ((i * 29) % 5 - 2) * 6};
                    break;
                default:
                    cells[i] = new float[]{cx, cy, cw, ch, 0};
            }
            float[] cell = cells[i];
            // Clamping keeps every cell inside the view, which the enlarged scatter cells need;
            // for example a cell 0.5 wide centred at 0.2 moves to 0.25.
            cell[2] = Math.min(cell[2], 1f);
            cell[3] = Math.min(cell[3], 1f);
            cell[0] = Math.max(cell[2] / 2, Math.min(1 - cell[2] / 2, cell[0]));
            cell[1] = Math.max(cell[3] / 2, Math.min(1 - cell[3] / 2, cell[1]));
        }
        return cells;
    }

    /**
     * The selected photo's bitmap, or null when no photo is selected.
     */
    public Bitmap getBitmapFilter() {
        return photos.contains(selected) ? selected.getSticker().getBitmap() : null;
    }

    /**
     * Puts the filtered bitmap in place of the selected photo, keeping its place in the layout.
     */
    public void setFilter(Bitmap bitmap) {
        // indexOf is -1 when nothing or a sticker is selected, so a filter never replaces a
        // sticker.
        int index = photos.indexOf(selected);
        if (index < 0) {
            return;
        }
        StickerImage image = newImage(bitmap);
        selected.setSticker(image);
        // photoSlots maps the photo back to its slot in the shared list; this differs from index
        // when earlier entries were skipped.
        bitmapList.set(photoSlots.get(index), image.getBitmap());
        invalidate();
    }

    /**
     * Adds a decoration sticker in the middle of the view, a third of its size, and selects it.
     */
    public void addSticker(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        StickerImage image = new StickerImage(StickerImage.MODE_SINGLE, MAX_SIDE);
        image.setShowBorder(false);
        image.setBitmap(bitmap);
        image.width = image.getWidth();
        image.height = image.getHeight();
        StickerRenderable sticker = new StickerRenderable(image);
        // Example: a 600x600 view and a 400x200 sticker give 600 / 3 / 400 = 0.5, so the sticker
        // shows 200 pixels wide.
        float scale = Math.min(viewWidth, viewHeight) / 3f / Math.max(image.width, image.height);
        sticker.getScale().setScale(scale, scale);
        // Centres the unscaled box, the same way placePhotos positions the photos.
        sticker.getTranslate().setTranslate((viewWidth - image.width) / 2f, (viewHeight - image.height) / 2f);
        stickers.add(sticker);
        selected = sticker;
        invalidate();
    }

    public void setBlurBackground(Drawable drawable, Bitmap bitmap) {
        blurDrawable = drawable;
        invalidate();
    }

    /**
     * Only sets the type on the resource; nothing is reloaded or redrawn until layoutBackground
     * runs.
     */
    public void setBackgroundScaleType(BackgroundRes background, int scaleType) {
        if (background != null) {
            background.setScaleType(scaleType);
        }
    }

    /**
     * Loads the background's picture and overlay for the scale type; no background, or type 2,
     * clears both so the blurred photo shows.
     */
    public void layoutBackground(BackgroundRes background, int width, int height, int scaleType) {
        // Both are cleared first, so skipping the load never leaves the previous background
        // showing.
        backgroundBitmap = null;
        foregroundBitmap = null;
        if (background != null && scaleType != 2) {
            background.setScaleType(scaleType);
            backgroundBitmap = BitmapUtils.getBitmapFromAsset(getResources(), background.getImage());
            foregroundBitmap = BitmapUtils.getBitmapFromAsset(getResources(), background.getExtraImage());
        }
        invalidate();
    }

    /**
     * The collage without the selection marks, its longer side maxSize.
     */
    public Bitmap getResultBitmap(int maxSize) {
        // Before setViewSize the export falls back to a maxSize square.
        int width = viewWidth > 0 ? viewWidth : maxSize, height = viewHeight > 0 ? viewHeight : maxSize;
        // Example: a 1080x1350 view with maxSize 2000 gives a scale of 2000/1350, about 1.48, and
        // a 1600x2000 result.
        float scale = (float) maxSize / Math.max(width, height);
        Bitmap result = Bitmap.createBitmap(Math.round(width * scale), Math.round(height * scale), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // The canvas is scaled instead of the items, so drawCollage works in view pixels for both
        // the screen and the export.
        canvas.scale(scale, scale);
        drawCollage(canvas, width, height);
        return result;
    }

    private void drawCollage(Canvas canvas, int width, int height) {
        RectF bounds = new RectF(0, 0, width, height);
        // A back picture takes precedence over the blur; white shows only when neither is set.
        if (backgroundBitmap != null) {
            // Drawn with no source rectangle into the view bounds, so the picture is stretched to
            // fill the view.
            canvas.drawBitmap(backgroundBitmap, null, bounds, bitmapPaint);
        } else if (blurDrawable != null) {
            blurDrawable.setBounds(0, 0, width, height);
            blurDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        for (StickerRenderable photo : photos) {
            photo.drawSticker(canvas);
        }
        // The overlay lies above the photos but below the stickers.
        if (foregroundBitmap != null) {
            canvas.drawBitmap(foregroundBitmap, null, bounds, bitmapPaint);
        }
        for (StickerRenderable sticker : stickers) {
            sticker.drawSticker(canvas);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawCollage(canvas, getWidth(), getHeight());
        if (selected != null) {
            // The outline is the item's own width x height box mapped by its full matrix, so it
            // follows scaling and turning.
            Matrix matrix = selected.buildMatrix();
            Path outline = new Path();
            outline.addRect(new RectF(0, 0, selected.width, selected.height), Path.Direction.CW);
            outline.transform(matrix);
            selectPaint.setStyle(Paint.Style.STROKE);
            selectPaint.setColor(Color.rgb(255, 64, 129));
            canvas.drawPath(outline, selectPaint);
            // Photos get only the outline; the handle and its white cross are drawn for stickers
            // alone.
            if (stickers.contains(selected)) {
                float[] handle = deleteHandle(selected);
                selectPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(handle[0], handle[1], handleRadius, selectPaint);
                selectPaint.setColor(Color.WHITE);
                float d = handleRadius / 2;
                canvas.drawLine(handle[0] - d, handle[1] - d, handle[0] + d, handle[1] + d, selectPaint);
                canvas.drawLine(handle[0] - d, handle[1] + d, handle[0] + d, handle[1] - d, selectPaint);
            }
        }
    }

    private static float[] deleteHandle(StickerRenderable sticker) {
        // The top-right corner of the unscaled box, mapped to the screen the same way as the
        // outline.
        float[] point = {sticker.width, 0};
        sticker.buildMatrix().mapPoints(point);
        return point;
    }

    private StickerRenderable findItem(float x, float y) {
        // Searched in the reverse of the drawing order, stickers before photos and later before
        // earlier, so the item on top under the finger wins.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).containsPoint(x, y)) {
                return stickers.get(i);
            }
        }
        for (int i = photos.size() - 1; i >= 0; i--) {
            if (photos.get(i).containsPoint(x, y)) {
                return photos.get(i);
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The handle is checked first because it sits on the corner, partly outside the
                // box, and a tap on it must delete rather than select.
                if (stickers.contains(selected)) {
                    float[] handle = deleteHandle(selected);
                    if (Math.hypot(x - handle[0], y - handle[1]) <= handleRadius) {
                        stickers.remove(selected);
                        selected = null;
                        invalidate();
                        return true;
                    }
                }
                // A tap on empty space clears the selection.
                selected = findItem(x, y);
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the arrival of the second finger sets the pinch baseline; a third finger
                // does not reset it.
                if (event.getPointerCount() == 2) {
                    lastDistance = distance(event);
                    lastAngle = angle(event);
                }
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // go on dragging with the finger that stays down
                int stays = event.getActionIndex() == 0 ? 1 : 0;
                // Without this, the next one-finger move would jump by the gap between the finger
                // that was lifted and the one that stays.
                lastX = event.getX(stays);
                lastY = event.getY(stays);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (selected == null) {
                    return true;
                }
                // Distance and angle use pointers 0 and 1 only; any further fingers are ignored.
                if (event.getPointerCount() >= 2) {
                    float distance = distance(event), angle = angle(event);
                    // lastDistance is 0 until two fingers have been down, and dividing by it would
                    // give an infinite scale.
                    if (lastDistance > 0) {
                        Matrix scale = new Matrix();
                        // Example: fingers moving from 100 to 150 pixels apart multiply the scale
                        // by 1.5.
                        scale.setScale(distance / lastDistance, distance / lastDistance);
                        selected.concatScale(scale);
                    }
                    Matrix rotation = new Matrix(selected.getRotation());
                    // The turn is the change, since the last event, in the angle of the line
                    // between the two fingers.
                    rotation.postRotate(angle - lastAngle);
                    selected.setRotation(rotation);
                    lastDistance = distance;
                    lastAngle = angle;
                } else {
                    Matrix move = new Matrix();
                    // Moves by the change since the last event, not since touch down, so each step
                    // adds to the steps before it.
                    move.setTranslate(x - lastX, y - lastY);
                    selected.concatTranslate(move);
                    lastX = x;
                    lastY = y;
                }
                invalidate();
                return true;
        }
        return true;
    }

    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    private static float angle(MotionEvent event) {
        // Angle from finger 0 to finger 1 in degrees; y points down, so a growing angle is a
        // clockwise turn on screen, the same sense as postRotate.
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
