package dallavan.com.lib_scrapbook.customview.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that skips a draw whose bitmap was already recycled instead of crashing.
 */
public class IgnoreRecycleImageView extends ImageView {

    public IgnoreRecycleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Any RuntimeException from the base draw is swallowed, so the view shows nothing for this
        // frame instead of ending the app.
        try {
            super.onDraw(canvas);
        } catch (RuntimeException e) {
            // "trying to use a recycled bitmap": nothing to draw
        }
    }
}
