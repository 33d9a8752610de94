package dallavan.com.lidow.custom.view.text;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * A layer of the collage: a bitmap placed on the view through a matrix (item pixels to view
 * pixels). The view tells the item's listener when the item is selected, tapped, released or
 * deleted.
 */
public abstract class CollageItem {

    public enum Type {
        STICKER, TEXT
    }

    public interface Listener {
        /** A tap on a text item that is already selected. */
        void onItemClicked(CollageItem item);

        /** A text item lost the selection. */
        void onItemChanged(CollageItem item);

        /** The item was removed with its delete handle. */
        void onItemDeleted(CollageItem item);

        /** The item was touched and is now the selected one. */
        void onItemSelected(CollageItem item, boolean isText);

        /** A touch beside every item released the selected item. */
        void onItemReleased(CollageItem item);
    }

    protected final CollageView collageView;
    protected final Matrix matrix = new Matrix();
    /**
     * Package-visible so CollageView calls it directly; when null, nobody is told.
     */
    Listener listener;

    public CollageItem(CollageView collageView) {
        this.collageView = collageView;
    }

    public abstract Type getType();

    /** The content in item pixels. */
    public abstract Bitmap getBitmap();

    public Matrix getMatrix() {
        return matrix;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** The item's centre in view pixels. */
    float[] getCenter() {
        Bitmap bitmap = getBitmap();
        float[] point = {bitmap.getWidth() / 2f, bitmap.getHeight() / 2f};
        // The matrix takes item pixels to view pixels.
        matrix.mapPoints(point);
        return point;
    }

    /** Corners in view pixels: top-left, top-right, bottom-right, bottom-left. */
    float[] getCorners() {
        Bitmap bitmap = getBitmap();
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        // CollageView relies on this order: the delete handle is at index 0 and the rotate/scale
        // handle at 4,5.
        float[] points = {0, 0, w, 0, w, h, 0, h};
        matrix.mapPoints(points);
        return points;
    }

    boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        // A matrix that cannot be inverted, such as one scaled to zero, hits nothing.
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        Bitmap bitmap = getBitmap();
        // Tested in item pixels, so rotated and scaled items hit exactly; edges count as inside.
        return point[0] >= 0 && point[1] >= 0 && point[0] <= bitmap.getWidth() && point[1] <= bitmap.getHeight();
    }

    /** Rotates by degrees about the centre. */
    public void rotate(float degrees) {
        float[] c = getCenter();
        // Post-rotation works in view space, so the centre is taken in view pixels first.
        matrix.postRotate(degrees, c[0], c[1]);
    }

    /** Scales by factor about the centre. */
    public void scale(float factor) {
        float[] c = getCenter();
        matrix.postScale(factor, factor, c[0], c[1]);
    }

    /** Moves by dx, dy view pixels; direction (1 up, 2 down, 3 left, 4 right) is carried by the signs. */
    public void move(int direction, float dx, float dy) {
        matrix.postTranslate(dx, dy);
    }
}
