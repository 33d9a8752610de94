package dallavan.com.lib_scrapbook.customview.layout;

import android.graphics.Matrix;

/**
 * The transform parts of one sticker, each starting as identity.
 */
public class StickerMatrices {
    /**
     * Each part is its own instance, so changing one leaves the others as they are.
     */
    public Matrix rotation = new Matrix();
    public Matrix scale = new Matrix();
    public Matrix post = new Matrix();
    public Matrix translate = new Matrix();
    public Matrix flip = new Matrix();
    public Matrix skew = new Matrix();
}
