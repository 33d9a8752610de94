/*
 * Holds the eight frame bitmaps fixed at construction and hands them out unchanged. The four inset
 * getters work out how far the frame reaches into the photo from the edge strips alone, never from
 * the corner pieces.
 */
package dallavan.com.lib_scrapbook.customview.layout;

import android.graphics.Bitmap;

/**
 * A photo frame: four corner pieces, four edge strips that are tiled along the sides, and the
 * insets (half the edge thickness) the frame reaches into the photo.
 */
public class StickerBorder extends BaseRes {
    /**
     * The vertical strips (left, right) set their insets by width, and the horizontal strips (top,
     * bottom) set theirs by height.
     */
    private final Bitmap topLeft, bottomLeft, topRight, bottomRight, left, top, right, bottom;

    public StickerBorder(Bitmap topLeft, Bitmap bottomLeft, Bitmap topRight, Bitmap bottomRight,
                         Bitmap left, Bitmap top, Bitmap right, Bitmap bottom) {
        this.topLeft = topLeft;
        this.bottomLeft = bottomLeft;
        this.topRight = topRight;
        this.bottomRight = bottomRight;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public Bitmap getTopLeftCorner() {
        return topLeft;
    }

    public Bitmap getBottomLeftCorner() {
        return bottomLeft;
    }

    public Bitmap getTopRightCorner() {
        return topRight;
    }

    public Bitmap getBottomRightCorner() {
        return bottomRight;
    }

    public Bitmap getLeftEdge() {
        return left;
    }

    public Bitmap getTopEdge() {
        return top;
    }

    public Bitmap getRightEdge() {
        return right;
    }

    public Bitmap getBottomEdge() {
        return bottom;
    }

    /**
     * Integer division rounds down: a left strip 7 px wide gives an inset of 3, and one 8 px wide
     * gives 4.
     */
    public int getLeftInset() {
        return left.getWidth() / 2;
    }

    public int getRightInset() {
        return right.getWidth() / 2;
    }

    public int getTopInset() {
        return top.getHeight() / 2;
    }

    public int getBottomInset() {
        return bottom.getHeight() / 2;
    }
}
