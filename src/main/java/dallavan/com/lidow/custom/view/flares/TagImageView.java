package dallavan.com.lidow.custom.view.flares;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that tells where its picture is drawn.
 */
public class TagImageView extends ImageView {
    public TagImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The picture's rectangle in view coordinates (empty without a picture). */
    public RectF getDrawImageRect() {
        RectF rect = new RectF();
        Drawable drawable = getDrawable();
        if (drawable != null) {
            // A drawable without an intrinsic size reports -1, giving a degenerate rectangle.
            rect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            // The image matrix applies the scale type but not the padding, so the padding is added
            // after.
            getImageMatrix().mapRect(rect);
            rect.offset(getPaddingLeft(), getPaddingTop());
        }
        return rect;
    }
}
