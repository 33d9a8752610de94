/*
 * Holds one sticker bitmap and paints it through an externally supplied transform matrix. The
 * bitmap is downscaled on entry to fit maxWidth and maxHeight unless keepSize is set. draw picks
 * one of three looks: a lazily built shadow bitmap, a frame of corner bitmaps and tiled edge
 * strips taken from a StickerBorder, or a plain stroked outline. Border geometry is computed once
 * in setBorder and depends on the current bitmap and on the public width and height fields, so the
 * caller must set those first. draw, clearShadow and the shadow setters all act on the shared
 * shadowBitmap.
 */
package dallavan.com.lib_scrapbook.customview.layout;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

public class StickerImage {
    public static final int MODE_SINGLE = 1;
    public static final int MODE_DOUBLE = 2;
    public int borderColor;
    public float strokeWidth;
    /**
     * The caller sets width and height. They are the rectangle draw outlines and the lengths the
     * edge strips are tiled to. They are separate from the bitmap's own size.
     */
    public float width, height;
    public float spacing;
    public float originY, originX;
    public int baseWidth;
    public int baseHeight;

    protected Bitmap bitmap;

    /**
     * Cached output of addShadow. It may be the sticker bitmap itself when addShadow returns its
     * input, which is why every recycle of it first checks it against bitmap.
     */
    Bitmap shadowBitmap;
    private Bitmap resBitmap;
    private int index = -1;
    private Bitmap topLeftCorner;
    private Bitmap bottomLeftCorner;
    private Bitmap topRightCorner;
    private Bitmap bottomRightCorner;
    private Bitmap leftEdge;
    private Bitmap topEdge;
    private Bitmap rightEdge;
    private Bitmap bottomEdge;
    private int topLeftWidth, topLeftHeight;
    private float leftHeight;
    private float leftWidth;
    private float topHeight;
    private float topWidth;
    private float rightHeight;
    private float rightWidth;
    private float bottomHeight;
    private float bottomWidth;
    private float bottomLeftHeight, bottomLeftWidth, bottomRightHeight, bottomRightWidth, topRightHeight, topRightWidth;
    private float scale;
    private Bitmap leftTile;
    private Bitmap topTile;
    private Bitmap rightTile;
    private Bitmap bottomTile;
    private Paint cornerPaint;
    private Matrix tempMatrix;
    private Canvas tempCanvas;
    /**
     * Only MODE_SINGLE makes draw paint the border frame. The constructors that do not set a mode
     * leave it at -1.
     */
    private int renderMode = -1;

    protected int alpha;
    public Matrix transform;
    protected Paint bitmapPaint;

    protected boolean rotated;

    protected int maxWidth;
    protected int maxHeight;
    private StickerBorder border;
    private int resourceId;
    private boolean keepSize;
    private boolean showBorder;
    private boolean showShadow;
    private int shadowColor;
    Paint borderPaint;
    BlurMaskFilter shadowBlur;
    Paint shadowPaint;

    /**
     * The single size bounds both sides. This is the only constructor that takes a render mode,
     * and it creates the paint and canvas helpers the border code uses.
     */
    public StickerImage(int mode, int maxWidth) {
        this.renderMode = mode;
        this.alpha = 255;
        this.transform = new Matrix();
        this.bitmapPaint = new Paint();
        this.rotated = false;
        this.resourceId = 0;
        keepSize = false;
        showBorder = true;
        showShadow = false;
        shadowColor = Color.BLACK;

        borderPaint = new Paint();
        shadowBlur = new BlurMaskFilter(10, BlurMaskFilter.Blur.OUTER);
        shadowPaint = new Paint();
        this.bitmapPaint.setDither(true);
        this.bitmapPaint.setFilterBitmap(true);
        this.bitmapPaint.setAntiAlias(true);
        this.maxHeight = this.maxWidth = maxWidth
        ;
        this.cornerPaint = new Paint();
        this.tempMatrix = new Matrix();
        this.tempCanvas = new Canvas();

    }

    /**
     * renderMode stays -1 here, so a border is never drawn for this instance. The cornerPaint,
     * tempMatrix and tempCanvas helpers are not created.
     */
    public StickerImage(int maxWidth, int maxHeight, boolean keepSize, int index) {
        this.alpha = 255;
        this.transform = new Matrix();
        this.bitmapPaint = new Paint();
        this.rotated = false;
        this.resourceId = 0;
        this.keepSize = false;
        showBorder = true;
        showShadow = false;
        shadowColor = Color.BLACK;

        borderPaint = new Paint();
        shadowBlur = new BlurMaskFilter(10, BlurMaskFilter.Blur.OUTER);
        shadowPaint = new Paint();
        this.bitmapPaint.setDither(true);
        this.bitmapPaint.setFilterBitmap(true);
        this.bitmapPaint.setAntiAlias(true);
        this.maxWidth = maxWidth;

        this.maxHeight = maxHeight;
        this.keepSize = keepSize;
        this.showBorder = true;

        this.index = index;

    }

    /**
     * Always uses MODE_SINGLE. maxWidth and maxHeight stay 0, and bitmapPaint gets none of the
     * dither, filter or anti-alias flags the other constructors set.
     */
    public StickerImage(boolean keepSize, int index) {
        this.renderMode = 1;
        this.alpha = 255;
        this.transform = new Matrix();
        this.bitmapPaint = new Paint();
        this.rotated = false;
        this.resourceId = 0;
        this.keepSize = false;
        showBorder = true;
        showShadow = false;
        shadowColor = Color.BLACK;

        borderPaint = new Paint();
        shadowBlur = new BlurMaskFilter(10, BlurMaskFilter.Blur.OUTER);
        shadowPaint = new Paint();
        this.keepSize = keepSize;
        this.showBorder = true;

        this.index = index;
        this.cornerPaint = new Paint();
        this.tempMatrix = new Matrix();
        this.tempCanvas = new Canvas();
        Log.d("loadBitmapfromAsset ", "22222222");
    }

    /**
     * width bounds both sides, as in StickerImage(int, int); the helper objects for borders are not
     * created; baseWidth and baseHeight are what getWidth and getHeight report while rotated.
     */
    public StickerImage(int width, int baseWidth, int baseHeight) {
        this.alpha = 255;
        this.transform = new Matrix();
        this.bitmapPaint = new Paint();
        this.rotated = false;
        this.resourceId = 0;
        keepSize = false;
        showBorder = true;
        showShadow = false;
        shadowColor = Color.BLACK;

        borderPaint = new Paint();
        shadowBlur = new BlurMaskFilter(10, BlurMaskFilter.Blur.OUTER);
        shadowPaint = new Paint();
        this.bitmapPaint.setDither(true);
        this.bitmapPaint.setFilterBitmap(true);
        this.bitmapPaint.setAntiAlias(true);
        this.maxHeight = this.maxWidth = width
        ;
        this.baseWidth = baseWidth;
        this.baseHeight = baseHeight;


    }

    public boolean getKeepSize() {
        return keepSize;
    }

    public void setKeepSize(boolean keepSize) {
        this.keepSize = keepSize;
    }

    public void setShowBorder(boolean show) {
        showBorder = show;
    }

    public boolean getShowBorder() {
        return showBorder;
    }

    public void setShowShadow(boolean showShadow) {
        this.showShadow = showShadow;
        // Turning the shadow off drops the cached bitmap, so turning it back on rebuilds it from
        // the current image.
        if (
                !showShadow) {
            if (shadowBitmap != null && shadowBitmap != bitmap && !shadowBitmap.isRecycled()) {
                shadowBitmap.recycle();
            }
            shadowBitmap = null;

        }

    }

    public void setShadow(boolean showShadow, int color) {
        this.showShadow = showShadow;
        // The cache is dropped only when the shadow is disabled or its colour changes. Re-enabling
        // it with the same colour keeps the existing shadow bitmap.
        if (!showShadow || (showShadow && shadowColor != color)) {
            if (shadowBitmap != null && shadowBitmap != bitmap && !shadowBitmap.isRecycled()) {
                shadowBitmap.recycle();
            }
            shadowBitmap = null;

        }
        shadowColor = color;

    }

    public boolean getShowShadow() {
        return showShadow;
    }

    public int getIndex() {
        return index;
    }


    public void setBitmap(Bitmap value) {
        Log.d("bmpppppp ", "111111 " + value);
        // Null or recycled input is ignored, and the previous bitmap stays in place.
        if (value == null || value.isRecycled()) {
            return;
        }
        Log.d("bmpppppp ", "22222 " + value.getHeight() + "__" + value.getWidth());
        // With keepSize the bitmap is taken at full size. Each branch frees the old shadow, as it
        // was made from the previous image.
        if (keepSize) {
            if (shadowBitmap != null && shadowBitmap != bitmap && !shadowBitmap.isRecycled()) {
                shadowBitmap.recycle();
                shadowBitmap = null;
            }
            Log.d("bmpsticker ", "2222222 " + value);

            bitmap = value;
        } else if (value.getWidth() < maxWidth && value.getHeight() < maxHeight) {
            Log.d("bmpsticker ", "44444 " + value);
            clearShadow();
            bitmap = value;
        } else {
            float ratioW = (float) value.getWidth() / (float) maxWidth;
            float ratioH = (float) value.getHeight() / (float) maxHeight;
            // The larger ratio wins so both sides fit. For example, 2000x1000 with a max of
            // 1000x1000 gives ratioW 2 and ratioH 1, so ratio 2 and a result of 1000x500.
            float ratio = ratioW > ratioH ? ratioW : ratioH;

            Bitmap newBmp = Bitmap.createScaledBitmap(value, (int) (value.getWidth() / ratio), (int) (value.getHeight() / ratio), false);
            // The caller's bitmap is recycled once a distinct scaled copy exists, so the caller
            // must not use it afterwards.
            if (value != newBmp) {
                value.recycle();
            }
            clearShadow();
            bitmap = newBmp;
            Log.d("bmpsticker ", "333333 " + value);
        }
    }

    public Bitmap getBitmap() {

        return bitmap;
    }

    public int getWidth() {

        int width = bitmap != null ? bitmap.getWidth() : 0;
        // While rotated, the stored base size is reported instead of the bitmap's size.
        if (rotated) {
            return baseWidth;
        } else {
            return width;
        }
    }

    public int getHeight() {

        int height = bitmap != null ? bitmap.getHeight() : 0;
        if (rotated) {
            return baseHeight;
        } else {
            return height;
        }
    }

    // Draws the sticker with its shadow, its border frame or its plain outline
    public void draw(Canvas canvas) {
        Log.d("drawInCanvas", "1111" + canvas);

        // Forces anti-aliasing and bitmap filtering on every paint used on this canvas. The filter
        // stays on the canvas after draw returns.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

        Path tempPath = new Path();
        tempPath.moveTo(0f, 0f);
        tempPath.lineTo(width, 0f);
        tempPath.lineTo(width, height);
        tempPath.lineTo(0f, height);
        tempPath.close();
        // The outline is built in sticker space from width and height, then moved into canvas
        // space by the same transform the bitmap uses.
        tempPath.transform(transform);

        borderPaint.setAntiAlias(true);
        borderPaint.setFilterBitmap(true);


        int radius = (int) (((strokeWidth / 2 + 1) / 2) + .5f);


        // The four corners in order: top-left, top-right, bottom-right, bottom-left, as x,y pairs.
        // The drawLine calls below index them in those pairs.
        float[] vertices = {0f, 0f, width, 0f, width, 0f + height, 0f, 0f + height};
        transform.mapPoints(vertices);
        // Locks on the instance around all bitmap access.
        synchronized (this) {
            if (bitmap != null && !bitmap.isRecycled()) {
                // The shadow bitmap is built lazily once and reused until clearShadow,
                // setShowShadow(false), a colour change or setBitmap drops it.
                if (showShadow) {
                    if (shadowBitmap == null) {
                        shadowBitmap = addShadow(bitmap, bitmap.getWidth(), bitmap.getHeight(), shadowBlur);
                    }
                    // Only the shadow bitmap is drawn here, because addShadow already painted the
                    // image into it.
                    canvas.drawBitmap(shadowBitmap, transform, bitmapPaint);
                } else {
                    if (shadowBitmap != null && shadowBitmap != bitmap && !shadowBitmap.isRecycled()) {
                        shadowBitmap.recycle();
                        shadowBitmap = null;
                    }

                    Log.d("stickerBorderRes", " 111111111 " + bitmap);
                    if (border != null) {
                        Log.d("stickerBorderRes", " " + bitmap);
                        canvas.drawBitmap(bitmap, transform, bitmapPaint);
                        if (renderMode == MODE_SINGLE) {
                            drawCorners(bitmap.getWidth(), bitmap.getHeight(), border, canvas, transform);//vẽ 4 goc
                        }
                    } else {
                        borderPaint.setStyle(Paint.Style.STROKE);
                        // The stroke is strokeWidth/2+1. For example, strokeWidth 4 gives a
                        // 3-pixel line.
                        borderPaint.setStrokeWidth(((strokeWidth / 2 + 1)));
                        borderPaint.setColor(borderColor);
                        if (showBorder) {
                            // The path is drawn under the bitmap, so the image covers the inner
                            // half of this stroke. The lines drawn afterwards lie fully on top.
                            canvas.drawPath(tempPath, borderPaint);
                        }

                        canvas.drawBitmap(bitmap, transform, bitmapPaint);

                        if (showBorder) {
                            borderPaint.setStyle(Paint.Style.STROKE);
                            borderPaint.setStrokeWidth(((strokeWidth / 2 + 1)));
                            canvas.drawLine(vertices[0], vertices[1], vertices[2], vertices[3], borderPaint);
                            canvas.drawLine(vertices[2], vertices[3], vertices[4], vertices[5], borderPaint);

                            canvas.drawLine(vertices[0], vertices[1], vertices[6], vertices[7], borderPaint);
                            canvas.drawLine(vertices[6], vertices[7], vertices[4], vertices[5], borderPaint);
                        }

                    }
                }
            }
        }
    }

    /**
     * w and h are the bitmap's size, not the width and height fields. Each corner is placed so
     * that 40% of it sits outside the image edge and 60% inside. The corner is drawn at the border
     * scale. Only the top-left corner uses cornerPaint; the others draw with no paint, so alpha
     * does not affect them.
     */
    protected void drawCorners(int w, int h, StickerBorder border, Canvas canvas, Matrix transform) {
        Log.d("loadBitmapfromAsset ", "33333333");
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0,  Paint.FILTER_BITMAP_FLAG));

        cornerPaint.setAntiAlias(true);
        cornerPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        try {
            tempMatrix.set(transform);
            // The translate is applied before the scale, in sticker units. topLeftWidth is already
            // scaled, so 40% of the drawn corner hangs past the left edge. For example, a 50-pixel
            // scaled corner is shifted by 20.
            tempMatrix.preTranslate(-topLeftWidth / 10f * 4f, -topLeftHeight / 10f * 4F);
            tempMatrix.preScale(scale, scale);
            long topLeftStart = System.currentTimeMillis();
            canvas.drawBitmap(topLeftCorner, tempMatrix, cornerPaint);//ve goc trai tren

            long topLeftElapsed = System.currentTimeMillis() - topLeftStart;

            Log.d("left_top_cornor_height ", "2222 " + (topLeftElapsed));

            tempMatrix = new Matrix(transform);


            tempMatrix.preTranslate(-bottomLeftWidth / 10f * 4f, h - bottomLeftHeight / 10f * 6f);
            tempMatrix.preScale(scale, scale);

            canvas.drawBitmap(bottomLeftCorner, tempMatrix, null);//ve goc trai duoi

            tempMatrix.set(transform);
            tempMatrix.preTranslate(w - topRightWidth / 10f * 6f, -topRightHeight / 10f * 4f);
            tempMatrix.preScale(scale, scale);
            canvas.drawBitmap(topRightCorner, tempMatrix, null);//ve phai tren

            tempMatrix.set(transform);
            tempMatrix.preTranslate(w - bottomRightWidth / 10f * 6f, h - bottomRightHeight / 10f * 6f);
            tempMatrix.preScale(scale, scale);
            canvas.drawBitmap(bottomRightCorner, tempMatrix, null);

            tempMatrix.set(transform);
            // Edge tiles are centred on the edge line and start where the adjacent corner's inner
            // 60% ends. They are not scaled again because layout built them at scaled size.
            tempMatrix.preTranslate(-leftWidth / 2, 0 + topLeftHeight / 10f * 6f);
            canvas.drawBitmap(leftTile, tempMatrix, null);//ve canh trai

            tempMatrix.set(transform);
            tempMatrix.preTranslate(0 + topLeftWidth / 10f * 6f, 0 - topHeight / 2 + .5f);
            canvas.drawBitmap(topTile, tempMatrix, null);//ve cạnh trên

            tempMatrix.set(transform);
            tempMatrix.preTranslate(w - rightWidth / 2, 0 + topRightHeight / 10f * 6f);
            canvas.drawBitmap(rightTile, tempMatrix, null);//ve cạnh phải
            Log.d("line_newBitmap3 ", " " +bottomTile.getWidth());

            tempMatrix.set(transform);
            tempMatrix.preTranslate(0 + bottomLeftWidth / 10f * 6f, h - bottomHeight / 2);
            canvas.drawBitmap(bottomTile, tempMatrix, null);// duoi

        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

    }//ve cac goc

    /**
     * Returns the factor that fits the bitmap inside MAX_SIZE minus the border insets, taking the
     * tighter side. For example, insets of 25 on each side give 1200; a 600x400 bitmap gives
     * min(2, 3) = 2.
     */
    protected float computeScale(int width, int height, StickerBorder border) {
        int safeWidth = MAX_SIZE - border.getLeftInset() - border.getRightInset();
        int safeHeight = MAX_SIZE - border.getTopInset() - border.getBottomInset();

        float widthScale = (float) safeWidth / (float) width;
        float heightScale = (float) safeHeight / (float) height;
        return widthScale < heightScale ? widthScale : heightScale;
    }
    /**
     * Static and not final, so a change applies to every instance.
     */
    static int MAX_SIZE = 1250;

    /**
     * Rounds half up for non-negative products. For example, 25 * 0.5 = 12.5 truncates to 12, the
     * remainder is 0.5, so it becomes 13.
     */
    private static int roundScaled(int value, float scale) {
        int scaled = (int) (value * scale);
        if (Math.abs((value * scale) - scaled) >= 0.5f) {
            scaled++;
        }
        return scaled;
    }

    private float scaleValue(int value, float scale) {
        return (value * scale);
    }

    /**
     * Repeats the edge strip down a new bitmap of tiles+1 pieces; a partial last tile is clipped
     * by the bitmap bottom. tileHeight 0 makes the division throw.
     */
    private Bitmap tileVertical(Bitmap bitmap, int maxHeight, int width, int tileHeight) {
        // For example, maxHeight 250 with tileHeight 100 gives tiles 2 and height 350, and tiles
        // are drawn at 0, 100 and 200. When maxHeight is below tileHeight, tiles is 0 and the
        // single strip is stretched over the whole height. The shared tempCanvas is redirected to
        // the new bitmap, so calls must not overlap.
        int tiles = maxHeight / tileHeight;
        int height = maxHeight % tileHeight != 0 ? maxHeight + tileHeight : maxHeight;
        if (height <= 0) {
            height = maxHeight;
        }
        Bitmap newBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        tempCanvas.setBitmap(newBitmap);
        Rect dest = new Rect(0, 0, width, height);
        if (tiles == 0) {
            tempCanvas.drawBitmap(bitmap, null, dest, null);
        } else {
            RectF rect = new RectF(0, 0, width, tileHeight);
            for (int i = 0; i <= tiles; i++) {
                tempCanvas.drawBitmap(bitmap, null, rect, null);
                rect.top += tileHeight;
                rect.bottom += tileHeight;
            }
        }
        return newBitmap;
    }

    /**
     * The horizontal counterpart of tileVertical. A tileWidth of 0 makes the division throw.
     */
    private Bitmap tileHorizontal(Bitmap bitmap, int maxWidth, int tileWidth, int tileHeight) {

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);


        int tiles = maxWidth / tileWidth;
        // This width is only used for the stretched single-strip case when tiles is 0.
        int width = maxWidth % tileWidth != 0 ? (maxWidth + tileWidth) : maxWidth;
        if (width <= 0) {
            width = maxWidth;
        }
        // The bitmap is always maxWidth+20 wide. For example, maxWidth 250 with tileWidth 100
        // draws tiles at 0, 100 and 200, and the last one is cut off at 270.
        Bitmap newBitmap = Bitmap.createBitmap(maxWidth + 20, tileHeight, Bitmap.Config.ARGB_8888);
        tempCanvas.setBitmap(newBitmap);
        Rect pathRect = new Rect(0, 0, width, tileHeight);

        if (tiles == 0) {

            tempCanvas.drawBitmap(bitmap, null, pathRect, paint);

        } else {
            RectF rect = new RectF(0, 0, tileWidth, tileHeight);
            Log.d("TileBitmapHorizon", " " + tileWidth);
            for (int i = 0; i <= tiles; i++) {
                Log.d("detailWidth ", " " + rect.right);
                tempCanvas.drawBitmap(bitmap, null, rect, paint);
                rect.right += tileWidth;
                rect.left += tileWidth;
            }
        }
        return newBitmap;
    }

    public Bitmap addShadow(Bitmap bmp, int dstWidth, int dstHeight, BlurMaskFilter blurFilter) {
        // The check uses this sticker's reported size, not bmp's. For an empty sticker the input
        // itself is returned, which is why callers compare shadowBitmap to bitmap before
        // recycling.
        if (getWidth() < 1 || getHeight() < 1) {
            return bmp;
        }
        // The extra 20 pixels on each side leave room for the blur of radius 10 to spread past the
        // image.
        Bitmap result = Bitmap.createBitmap(dstWidth + 20, dstHeight + 20, Bitmap.Config.ARGB_8888);
        shadowPaint.setAntiAlias(true);
        shadowPaint.setFilterBitmap(true);

        shadowPaint.setMaskFilter(blurFilter);
        shadowPaint.setColor(shadowColor);

        Canvas canvas = new Canvas(result);
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setFilterBitmap(true);
        int[] offset = new int[]{bmp.getWidth() / 2, bmp.getHeight() / 2};
        // extractAlpha applies the blur mask filter to produce the halo mask. It overwrites offset
        // with where the mask sits relative to the source, but the mask is drawn at 0,0
        // regardless.
        Bitmap shadowMask = bmp.extractAlpha(shadowPaint, offset);
        Bitmap keptSource;
        if (bmp != shadowMask && bmp != bmp && bmp != null && !bmp.isRecycled()) {
            bmp.recycle();
            keptSource = null;
        } else {
            // keptSource always ends up as bmp, so the source bitmap is never recycled here. draw
            // depends on that because it passes the live sticker bitmap.
            keptSource = bmp;
        }


        // The mask filter is cleared before drawing because extractAlpha already applied the blur
        // to shadowMask.
        shadowPaint.setMaskFilter(null);
        // The image is drawn inset by about 9 pixels, so inside the shadow bitmap it sits offset
        // from its origin in the plain draw.
        canvas.drawBitmap(bmp, null, new RectF(9, 9, dstWidth + 10, 10 + dstHeight), bitmapPaint);
        canvas.drawBitmap(shadowMask, 0, 0, shadowPaint);

        // The temporary mask is freed once it has been composited.
        if (shadowMask != bmp) {
            shadowMask.recycle();
        }
        if (keptSource != bmp && keptSource != null && !keptSource.isRecycled()) {
            keptSource.recycle();
            return result;
        }
        return result;
    }

    public void setAlpha(int value) {
        this.alpha = value;
        // Applies to the bitmap and shadow draws through bitmapPaint. The outline uses borderPaint
        // and is not affected.
        bitmapPaint.setAlpha(value);
    }

    public int getAlpha() {
        return this.alpha;
    }

    public void setResourceId(int id) {
        try {
            // The cached resource bitmap is freed whenever the id changes.
            if (resBitmap != null && !resBitmap.isRecycled()) {
                resBitmap.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        resBitmap = null;
        resourceId = id;
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setResBitmap(Bitmap bmp) {
        // A resource id and an explicit resource bitmap exclude each other; setting one clears the
        // other.
        resourceId = 0;
        resBitmap = bmp;
    }

    public boolean isRotated() {
        return rotated;
    }

    public void clearShadow() {
        // Leaves the reference in place when it is the sticker bitmap itself, so the image is
        // never recycled through this path.
        if (shadowBitmap != null && shadowBitmap != bitmap && !shadowBitmap.isRecycled()) {
            shadowBitmap.recycle();
            shadowBitmap = null;
        }
    }

    /**
     * Needs a non-null bitmap and the width and height fields already set. The steps must run in
     * this order: loading the pieces, then the scale, then each edge, which uses that scale.
     * Passing null stops draw from using the frame but keeps the old tiles.
     */
    public void setBorder(StickerBorder border) {
        Log.d("loadBitmapfromAsset", " 1111111");

        this.border = border;
        if (border != null) {
            loadEdgeBitmaps();
            computeScales();
            layoutLeft();//canh trai
            layoutTop();
            layoutRight();
            layoutBottom();
        }
    }

    private void loadEdgeBitmaps() {
        topLeftCorner = border.getTopLeftCorner();
        bottomLeftCorner = border.getBottomLeftCorner();
        topRightCorner = border.getTopRightCorner();
        bottomRightCorner = border.getBottomRightCorner();
        leftEdge = border.getLeftEdge();
        topEdge = border.getTopEdge();
        rightEdge = border.getRightEdge();
        bottomEdge = border.getBottomEdge();

    }

    private void computeScales() {//tính tỉ lệ
        // The scale is the inverse of the fit factor, so border art shrinks with small images. For
        // example, a fit factor of 2 gives scale 0.5.
        scale = (1f / computeScale(bitmap.getWidth(), bitmap.getHeight(), border));
        topLeftWidth = roundScaled(topLeftCorner.getWidth(), scale);
        topLeftHeight = roundScaled(topLeftCorner.getHeight(), scale);
        bottomLeftWidth = scaleValue(bottomLeftCorner.getWidth(), scale);
        bottomLeftHeight = scaleValue(bottomLeftCorner.getHeight(), scale);
        bottomRightWidth = scaleValue(bottomRightCorner.getWidth(), scale);
        bottomRightHeight = scaleValue(bottomRightCorner.getHeight(), scale);
        topRightWidth = scaleValue(topRightCorner.getWidth(), scale);
        topRightHeight = scaleValue(topRightCorner.getHeight(), scale);
    }

    private void layoutLeft() {//tinh toan do rong, dai cho canh trai
        leftWidth = scaleValue(leftEdge.getWidth(), scale);
        leftHeight = scaleValue(leftEdge.getHeight(), scale);
        // The strip fills the gap between the two corners' inner 60%. For example, height 500 with
        // both corner heights 50 gives 500 - 30 - 30 = 440. When the gap is not positive, the
        // previous tile is kept.
        int deltaHeight = (int) (height - ((topLeftHeight / 10f) * 6f) - (bottomLeftHeight / 10f * 6f));
        if (deltaHeight > 0) {
            Log.d("leftBmp ", " " + leftWidth + "__" + leftHeight + " __" + deltaHeight);
            leftTile = tileVertical(leftEdge, deltaHeight, (int) leftWidth, (int) leftHeight);
        }
    }

    private void layoutTop() {
        topHeight = scaleValue(topEdge.getHeight(), scale);
        topWidth = scaleValue(topEdge.getWidth(), scale);
        // Same gap rule across the top, using the two top corner widths.
        int deltaWidth = (int) (width - (topLeftWidth / 10f * 6f) - (topRightWidth / 10f * 6f));
        Log.d("topScaleWidth ", " " + deltaWidth);

        if (deltaWidth > 0)
            topTile = tileHorizontal(topEdge, deltaWidth, (int) topWidth, (int) topHeight);
    }

    private void layoutRight() {
        rightWidth = scaleValue(rightEdge.getWidth(), scale);
        rightHeight = scaleValue(rightEdge.getHeight(), scale);
        // Same rule as the left edge, using the right-hand corners.
        int deltaHeight = (int) (height - (topRightHeight / 10f * 6f) - (bottomRightHeight / 10f * 6f));
        if (deltaHeight > 0) {
            rightTile = tileVertical(rightEdge, deltaHeight, (int) rightWidth, (int) rightHeight);
        }
    }

    private void layoutBottom() {
        bottomWidth = scaleValue(bottomEdge.getWidth(), scale);
        bottomHeight = scaleValue(bottomEdge.getHeight(), scale);
        // Same rule as the top edge, using the bottom corners.
        int deltaWidth = (int) (width - (bottomLeftWidth / 10f * 6f) - (bottomRightWidth / 10f * 6f));
        if (deltaWidth > 0)
            bottomTile = tileHorizontal(bottomEdge, deltaWidth, (int) bottomWidth, (int) bottomHeight);
    }


}
