package dallavan.com.lidow.image;

import android.graphics.Bitmap;

/**
 * Blurs a bitmap on the CPU: three box-blur passes in each direction, close to a gaussian blur.
 */
public final class BlurHelper {

    private BlurHelper() {
    }

    /**
     * Blurs with the given radius in pixels; radius below 1 returns the bitmap unchanged. With
     * canReuseInBitmap the pixels are written back into the bitmap when it is mutable, otherwise
     * into a copy.
     */
    public static Bitmap blur(Bitmap source, int radius, boolean canReuseInBitmap) {
        if (radius < 1) {
            return source;
        }
        Bitmap bitmap = canReuseInBitmap && source.isMutable()
                ? source : source.copy(Bitmap.Config.ARGB_8888, true);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Two extra w·h int buffers are allocated: a 1000×1000 photo needs 8 MB more.
        int[] pixels = new int[w * h];
        int[] temp = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 3; pass++) {
            // A horizontal pass into temp, then a vertical pass back, so after each pair the
            // result is in pixels again.
            boxBlur(pixels, temp, w, h, 1, w, radius);
            boxBlur(temp, pixels, h, w, w, 1, radius);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * One box-blur pass along lines of the given length; step is the distance between two
     * neighbours on a line, lineStep the distance between two lines. Edges repeat the end pixel.
     */
    private static void boxBlur(int[] in, int[] out, int length, int lines, int step, int lineStep, int radius) {
        // Clamping keeps size pixels in the window even at the edges, so dividing by size gives
        // the average. Radius 2 means 5 pixels.
        int size = 2 * radius + 1;
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            int[] sum = new int[4];
            // Fills the window for pixel 0; the negative indices repeat the first pixel.
            for (int i = -radius; i <= radius; i++) {
                add(sum, in[start + clamp(i, length) * step], 1);
            }
            for (int i = 0; i < length; i++) {
                // Integer division rounds down, so each pass can lower a channel by 1.
                out[start + i * step] = (sum[0] / size) << 24 | (sum[1] / size) << 16
                        | (sum[2] / size) << 8 | sum[3] / size;
                // Sliding the window costs the same for any radius: add the pixel entering at
                // i+radius+1, drop the one leaving at i-radius.
                add(sum, in[start + clamp(i + radius + 1, length) * step], 1);
                add(sum, in[start + clamp(i - radius, length) * step], -1);
            }
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : i >= length ? length - 1 : i;
    }

    private static void add(int[] sum, int color, int sign) {
        // >>> is used because with >> an alpha that has its top bit set would come out negative.
        sum[0] += sign * (color >>> 24);
        sum[1] += sign * (color >> 16 & 0xff);
        sum[2] += sign * (color >> 8 & 0xff);
        sum[3] += sign * (color & 0xff);
    }
}
