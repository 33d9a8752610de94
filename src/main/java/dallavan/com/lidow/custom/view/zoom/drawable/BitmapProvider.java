/*
 * Exposes a bitmap on demand; ImageDrawable implements it by returning its own field.
 */
package dallavan.com.lidow.custom.view.zoom.drawable;

import android.graphics.Bitmap;

public interface BitmapProvider {
	public Bitmap getBitmap();
}
