/*
 * Places a StickerImage on the page by keeping separate scale, rotation, skew, flip, translate and
 * post matrices in a StickerMatrices. buildMatrix composes them into one transform, which is used
 * both to hit-test touches and to draw. width and height are copied from the sticker only when it
 * is set, so they do not follow later changes to its bitmap.
 */
package dallavan.com.lib_scrapbook.customview.layout;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.Log;

public class StickerRenderable extends StickerBase implements Cloneable {
    private StickerImage sticker;
    private StickerMatrices matrices;
    private Boolean locked;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }


    public StickerImage getSticker() {
        return sticker;
    }

    public void setSticker(StickerImage sticker) {
        this.sticker = sticker;
        width = sticker.getWidth();
        height = sticker.getHeight();
    }

    public StickerMatrices getMatrices() {
        return matrices;
    }

    public void setMatrices(StickerMatrices matrices) {
        this.matrices = matrices;
    }

    public Boolean getLocked() {
        return locked;
    }

    public void setLocked(Boolean locked) {
        this.locked = locked;
    }

    public StickerRenderable(StickerImage sticker) {
        Log.d("StickerRenderable ", " " + sticker);
        this.sticker = sticker;
        width = sticker.getWidth();
        height = sticker.getHeight();
        initMatrices();
    }

    /**
     * The copy gets a new StickerMatrices instead of sharing the original's, so transforming one
     * does not move the other.
     */
    public StickerRenderable copy() throws CloneNotSupportedException {
        StickerRenderable clone = (StickerRenderable) super.clone();
        clone.matrices = new StickerMatrices();
        return clone;
    }

    protected void initMatrices() {
        if (sticker != null) {
            matrices = new StickerMatrices();
        }
    }

    public Matrix getRotation() {
        return matrices.rotation;
    }

    public void setRotation(Matrix rotation) {
        this.matrices.rotation = rotation;
    }

    public Matrix getScale() {
        return matrices.scale;
    }

    public void concatScale(Matrix mat) {
        matrices.scale.postConcat(mat);
    }

    public Matrix getPost() {
        return matrices.post;
    }

    public void setPost(Matrix post) {
        matrices.post = post;
    }

    public Matrix getTranslate() {
        return matrices.translate;
    }

    public void concatTranslate(Matrix mat) {
        matrices.translate.postConcat(mat);
    }

    public Matrix getFlip() {
        return matrices.flip;
    }

    public void setFlip(Matrix mat) {
        matrices.flip = mat;
    }

    public Matrix getSkew() {
        return matrices.skew;
    }

    public void concatSkew(Matrix mat) {
        matrices.skew.postConcat(mat);
    }


    /**
     * Composes Post * Translate * C * Scale * Rotation * Skew * Flip * C⁻¹, where C moves to the
     * centre. Points are flipped first, and all four centre effects pivot on the sticker's middle.
     * For example, at 200x100 a 180° rotation maps (0,0) to (200,100).
     */
    public Matrix buildMatrix() {

        Matrix mat = new Matrix();
        // center
        mat.setTranslate(width / 2f, height / 2f);
        // scale * rotation * skew * flip
        mat.preConcat(getScale());
        mat.preConcat(getRotation());
        mat.preConcat(getSkew());
        mat.preConcat(getFlip());
        mat.preTranslate(-width / 2f, -height / 2f);

        // translate * post
        mat.postConcat(getTranslate());
        mat.postConcat(getPost());

        return mat;
    }

    public boolean containsPoint(float x, float y) { // container true dc giu vao sticker
        boolean contains = false;

        Matrix inv = new Matrix();
        Matrix mat = buildMatrix();
        // A singular matrix, such as one with zero scale, cannot be inverted, so the touch counts
        // as outside.
        if (mat.invert(inv)) {
            float[] src = {x, y};

            inv.mapPoints(src);

            contains = new RectF(0, 0, width, height).contains(src[0], src[1]);
        }
        return contains;
    }

    public void drawSticker(Canvas canvas) {
        Log.d("thismSticker", "222222222" +sticker);
        // The transform is rebuilt on every draw so the image always reflects the current
        // component matrices.
        this.sticker.transform = buildMatrix();
        sticker.draw(canvas);
    }//ve sticker

    public void setBorder(StickerBorder border) {
        sticker.setBorder(border);
    }
}
