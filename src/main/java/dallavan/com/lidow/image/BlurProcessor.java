package dallavan.com.lidow.image;

import android.graphics.Bitmap;

/**
 * Blurs a scaled copy of a bitmap (a smaller scale gives a cheaper, softer blur).
 */
public final class BlurProcessor {

    private BlurProcessor() {
    }

    /**
     * The caller's fade flag is accepted as SquareFragment passes it; nothing here fades.
     */
    public static Bitmap process(Bitmap source, float scale, int radius, boolean fade) {
        // At least 1 pixel each way, so a tiny scale still gives a bitmap. Scale 0.25 on 400×300
        // gives 100×75.
        int w = Math.max(1, Math.round(source.getWidth() * scale));
        int h = Math.max(1, Math.round(source.getHeight() * scale));
        Bitmap scaled = Bitmap.createScaledBitmap(source, w, h, true);
        // The scaled copy is blurred in place; when createScaledBitmap returns the source itself,
        // it is copied first.
        return BlurHelper.blur(scaled, radius, scaled != source);
    }
}
