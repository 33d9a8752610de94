/*
 * Holds the bitmap, Matrix and TextPaint given at construction, plus a Shader and an integer index
 * that only their setters fill in.
 */
package dallavan.com.lidow.model;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.text.TextPaint;

public class TextShaderHolder {
    private Bitmap bitmap;
    /**
     * Null until setShader is called; the constructor does not build one from the bitmap.
     */
    private Shader shader;
    private Matrix matrix;

    /**
     * Starts at 0 until setIndex is called.
     */
    private int index;
    private TextPaint paint;

    /**
     * Keeps the given objects by reference, so changes made elsewhere to the matrix or paint show
     * through the getters.
     */
    public TextShaderHolder(Bitmap bitmap, Matrix matrix, TextPaint paint) {
        this.bitmap = bitmap;
        this.matrix = matrix;
        this.paint = paint;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Shader getShader() {
        return shader;
    }

    public void setShader(Shader shader) {
        this.shader = shader;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public void setMatrix(Matrix matrix) {
        this.matrix = matrix;
    }

    public TextPaint getPaint() {
        return paint;
    }

    public void setPaint(TextPaint paint) {
        this.paint = paint;
    }

}
