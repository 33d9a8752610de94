package dallavan.com.lidow.custom.view.square;

import android.graphics.Bitmap;

import dallavan.com.lidow.image.BlurProcessor;

/**
 * Builds the square editor's blurred background: a centre square of the photo, blurred by a
 * strength of 1 to 100. getSquareSide() gives the side of the last square built, which the
 * editor hands back as the size of the next one.
 */
public class SquareProcessor {
    private static final int DEFAULT_SIZE = 512;
    /** The blur runs on a copy this many times smaller than the square, then is scaled back up. */
    private static final int SAMPLE = 4;

    private int squareSide;

    /**
     * size is the side of the square (0 or less: the photo's shorter side, at most 512); blur 100
     * gives a radius of half the side. Returns null for a null photo.
     */
    public Bitmap createSquare(Bitmap source, int size, int blur) {
        if (source == null) {
            return null;
        }
        int side = Math.min(source.getWidth(), source.getHeight());
        // This is only the output size; the crop always takes the photo's full shorter side.
        squareSide = size > 0 ? size : Math.min(side, DEFAULT_SIZE);
        // Centre square: a 1200x800 photo gives x = 200, y = 0, side 800.
        Bitmap square = crop(source, (source.getWidth() - side) / 2, (source.getHeight() - side) / 2, side, side, false);
        // squareSide 512 gives a 128-pixel working copy; never below 1.
        int small = Math.max(1, squareSide / SAMPLE);
        // blur 100 with small 128 gives radius 64, half the working side; never below 1.
        Bitmap sample = BlurProcessor.process(square, (float) small / side, Math.max(1, blur * small / 200), false);
        // The filtered upscale back to squareSide softens the result further.
        return Bitmap.createScaledBitmap(sample, squareSide, squareSide, true);
    }

    public int getSquareSide() {
        return squareSide;
    }

    public static Bitmap crop(Bitmap src, int x, int y, int width, int height, boolean filter) {
        return Bitmap.createBitmap(src, x, y, width, height, null, filter);
    }
}
