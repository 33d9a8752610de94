package dallavan.com.lidow.custom.view.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import dallavan.com.lidow.ads.Analytics;
import dallavan.com.lidow.custom.view.ShapeMaskView;
import dallavan.com.lidow.image.BlurHelper;

/**
 * The photo blurred, sharp inside the chosen shape (the shapes of Analytics.blurItems).
 */
public class BlurShapeView extends ShapeMaskView {
    /**
     * Blur strength 0..100; at 100 the blur radius is a twentieth of the photo's shorter side.
     */
    private int intensity = 70;

    public BlurShapeView(Context context) {
        super(context, Analytics.blurItems);
    }

    public void setShape(int shape) {
        setMaskShape(shape);
    }

    public void setBitmap(Bitmap bitmap, float scale) {
        setSource(bitmap, scale);
    }

    public void setIntensity(int intensity, Context context) {
        this.intensity = intensity;
        refreshLooks();
    }

    public void drawResult(Canvas canvas) {
        drawPicture(canvas, 1f);
    }

    @Override
    protected Bitmap makeInside(Bitmap source) {
        // The part inside the shape is the photo itself, unblurred.
        return source;
    }

    @Override
    protected Bitmap makeOutside(Bitmap source) {
        // Integer arithmetic: a 1200x800 photo at intensity 70 gives 800 * 70 / 2000 = 28, and
        // small photos or low intensity can come out as radius 0.
        int radius = Math.min(source.getWidth(), source.getHeight()) * intensity / 2000;
        return BlurHelper.blur(source, radius, false);
    }
}
