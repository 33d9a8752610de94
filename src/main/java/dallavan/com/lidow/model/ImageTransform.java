/*
 * Mutable holder for a bitmap, a Matrix and an integer opacity, each with a getter and setter.
 */
package dallavan.com.lidow.model;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Groups a bitmap with its matrix and an opacity. No check ties the three together.
 */
public class ImageTransform {
    private Bitmap bitmap;
    private Matrix matrix;
    /**
     * Stored without any range check, so any int is accepted.
     */
    private int opacity;

    /**
     * Keeps the given objects by reference, so later edits to the passed Matrix show through
     * getMatrix.
     */
    public ImageTransform(Bitmap bitmap, Matrix matrix, int opacity) {
        this.bitmap = bitmap;
        this.matrix = matrix;
        this.opacity = opacity;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public void setMatrix(Matrix matrix) {
        this.matrix = matrix;
    }

    public int getOpacity() {
        return opacity;
    }

    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }
}
