package dallavan.com.lidow.custom.view.flares;

import android.graphics.Bitmap;

/**
 * One element of a lens flare: an image drawn on the line from the light source through the
 * middle of the picture, at a place along that line (0 = the source, 1 = the middle, 2 = the
 * source mirrored) and a size (a share of the picture's shorter side).
 */
public class Flare {
    final Bitmap bitmap;
    /**
     * A place of 0.5 lies halfway between the source and the middle; above 1 goes past the middle.
     */
    final float place;
    /**
     * The element is size * side across: 0.4 on an 800-pixel side gives 320 pixels.
     */
    final float size;

    public Flare(Bitmap bitmap, float place, float size) {
        this.bitmap = bitmap;
        this.place = place;
        this.size = size;
    }
}
