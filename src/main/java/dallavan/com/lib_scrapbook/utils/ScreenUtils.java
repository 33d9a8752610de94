package dallavan.com.lib_scrapbook.utils;

import android.content.Context;

import dallavan.com.lidow.custom.view.zoom.util.ViewUtils;

/**
 * The collage's names for the display metrics of ViewUtils (getScreenHeightDp is inherited).
 */
public class ScreenUtils extends ViewUtils {

    public static int dpToPx(Context context, float dp) {
        // The result is a whole number of pixels.
        return dipToPx(context, dp);
    }

    /**
     * In pixels.
     */
    public static int getScreenWidth(Context context) {
        return getScreenWidthPx(context);
    }
}
