package dallavan.com.lidow.ads;

import android.content.Context;

import dallavan.com.lidow.custom.view.zoom.util.ViewUtils;

/**
 * Screen size in dp and dp to px conversion. Callers take the screen size in dp and convert what
 * they derive from it with dpToPx (or convertSize, the same conversion).
 */
public final class ScreenUtil {

    private ScreenUtil() {
    }

    /**
     * Returns dp, not pixels; convert with dpToPx before sizing views.
     */
    public static int getScreenWidth(Context context) {
        return ViewUtils.getScreenWidthDp(context);
    }

    public static int getScreenHeight(Context context) {
        return ViewUtils.getScreenHeightDp(context);
    }

    public static int dpToPx(Context context, int dp) {
        return ViewUtils.dipToPx(context, dp);
    }

    /**
     * Identical to dpToPx.
     */
    public static int convertSize(Context context, int dp) {
        return dpToPx(context, dp);
    }
}
