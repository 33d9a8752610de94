package dallavan.com.lidow.custom.view.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager over pinch-zoom PhotoView pages. A pinch that ends inside a page can leave the pager
 * an event whose pointer index it no longer knows; ViewPager then throws, so such an event is not
 * intercepted and stays with the page.
 */
public class HackyViewPager extends ViewPager {
    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // ViewPager throws IllegalArgumentException when the pointer index it kept from a pinch is
        // gone.
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false means the pager does not take this gesture, so the page keeps
            // getting the events.
            return false;
        }
    }
}
