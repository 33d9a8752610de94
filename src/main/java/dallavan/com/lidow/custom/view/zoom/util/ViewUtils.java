/*
 * Converts between dp and px with the display density, and reports the screen size in either unit.
 * scaleLayout multiplies a view's margins and explicit width and height in place, without
 * requesting a new layout. Each conversion adds 0.5 before casting to int, which rounds
 * non-negative values to the nearest whole number.
 */
package dallavan.com.lidow.custom.view.zoom.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public class ViewUtils {

	public static int dipToPx(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Example: 10 dp at density 2.75 gives 27.5 plus 0.5, truncated to 28 px.
		return (int) (dpValue * scale + 0.5f);
	}

	public static int pxToDip(Context context, float pxValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Example: 1080 px at density 2.75 gives about 392.73 plus 0.5, truncated to 393 dp.
		return (int) (pxValue / scale + 0.5f);
	}

	public static int getScreenWidthDp(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return pxToDip(context, dm.widthPixels);
	}

	public static int getScreenHeightDp(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return pxToDip(context, dm.heightPixels);
	}

	public static float getDensity(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.density;
	}

	public static int getScreenWidthPx(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.widthPixels;
	}

	public static int getScreenHeightPx(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.heightPixels;
	}

	public static void scaleLayout(View v, float scaleX, float scaleY) {
		// Only FrameLayout and RelativeLayout params are scaled; any other params type, or null,
		// leaves the view unchanged.
		ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
		if (layoutParams instanceof FrameLayout.LayoutParams) {
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutParams;
			params.setMargins((int) (params.leftMargin * scaleX + 0.5),
					(int) (params.topMargin * scaleY + 0.5),
					(int) (params.rightMargin * scaleX + 0.5),
					(int) (params.bottomMargin * scaleY + 0.5));
			// MATCH_PARENT (-1) and WRAP_CONTENT (-2) are negative, so only explicit pixel sizes
			// are scaled; for example, 200 px at scaleX 1.5 becomes 300.
			if (params.width >= 0)
				params.width = (int) (params.width * scaleX + 0.5);
			if (params.height >= 0)
				params.height = (int) (params.height * scaleY + 0.5);
		}
		// A separate if rather than else-if; neither params class extends the other, so at most
		// one branch runs.
		if (layoutParams instanceof RelativeLayout.LayoutParams) {
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutParams;
			params.setMargins((int) (params.leftMargin * scaleX + 0.5),
					(int) (params.topMargin * scaleY + 0.5),
					(int) (params.rightMargin * scaleX + 0.5),
					(int) (params.bottomMargin * scaleY + 0.5));
			if (params.width >= 0)
				params.width = (int) (params.width * scaleX + 0.5);
			if (params.height >= 0)
				params.height = (int) (params.height * scaleY + 0.5);
		}
	}
}
