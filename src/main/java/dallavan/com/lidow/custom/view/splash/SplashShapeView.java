/*
 * Supplies the two layers a shape-masked view combines. makeInside and makeOutside each return
 * either the untouched source or a desaturated copy, chosen by the style mode. Changing the mode
 * calls refreshLooks so the base class rebuilds both layers. Choosing the shape, setting the
 * source and drawing pass straight to the ShapeMaskView base.
 */
package dallavan.com.lidow.custom.view.splash;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import dallavan.com.lidow.ads.Analytics;
import dallavan.com.lidow.custom.view.ShapeMaskView;

/**
 * Colour splash: the photo in grey with its colours inside the chosen shape (the shapes of
 * Analytics.splashShapes), or the reverse.
 */
public class SplashShapeView extends ShapeMaskView {
    public enum StyleMode {
        /** Colour inside the shape, grey outside. */
        COLOR_SHAPE,
        /** Grey inside the shape, colour outside. */
        GRAY_SHAPE
    }

    private StyleMode styleMode = StyleMode.COLOR_SHAPE;

    public SplashShapeView(Context context) {
        super(context, Analytics.splashShapes);
    }

    public void setSplashShape(int shape) {
        setMaskShape(shape);
    }

    public void setBitmap(Bitmap bitmap, float scale) {
        setSource(bitmap, scale);
    }

    public void setStyleMode(StyleMode mode) {
        styleMode = mode;
        refreshLooks();
    }

    public void drawOnCanvas(Canvas canvas) {
        drawPicture(canvas, 1f);
    }

    @Override
    protected Bitmap makeInside(Bitmap source) {
        return styleMode == StyleMode.COLOR_SHAPE ? source : gray(source);
    }

    @Override
    protected Bitmap makeOutside(Bitmap source) {
        return styleMode == StyleMode.COLOR_SHAPE ? gray(source) : source;
    }

    private static Bitmap gray(Bitmap source) {
        // A new bitmap of the same size, so the source stays untouched and both layers can exist
        // at once.
        Bitmap gray = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 turns each pixel's colour into its weighted luminance while leaving alpha
        // as it is.
        matrix.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(gray).drawBitmap(source, 0, 0, paint);
        return gray;
    }
}
