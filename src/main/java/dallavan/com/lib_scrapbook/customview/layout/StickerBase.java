package dallavan.com.lib_scrapbook.customview.layout;

/**
 * Size of a movable item in its own (untransformed) pixels.
 */
public class StickerBase {
    /**
     * Both are 0 until a subclass sets them.
     */
    protected float width, height;
}
