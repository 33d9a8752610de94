/*
 * Stores a bitmap set by the caller and the alpha that CollageView reads each time it draws the
 * sticker.
 */
package dallavan.com.lidow.custom.view.text;

import android.graphics.Bitmap;

/**
 * An image sticker drawn with its own opacity (alpha 0..255).
 */
public class StickerItem extends OverlayItem {
    /**
     * Null until setBitmap is called; CollageView measures and draws it, so it must be set before
     * the item is added.
     */
    private Bitmap bitmap;
    private int opacity = 255;

    public StickerItem(CollageView collageView) {
        super(collageView);
    }

    @Override
    public Type getType() {
        return Type.STICKER;
    }

    @Override
    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public int getOpacity() {
        return opacity;
    }

    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }
}
