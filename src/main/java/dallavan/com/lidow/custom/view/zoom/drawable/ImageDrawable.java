/*
 * A Drawable that paints one bitmap at its own pixel size, through a Paint set up for dithering,
 * antialiasing and bitmap filtering. The constructor fixes width, height and the source rectangle
 * from the bitmap given at creation, and the intrinsic and minimum sizes report those values.
 * Alpha and color filter are forwarded to the Paint, which getPaint also hands out for outside
 * changes.
 */
package dallavan.com.lidow.custom.view.zoom.drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import java.io.InputStream;

public class ImageDrawable extends Drawable implements BitmapProvider {

	protected Paint paint;
	protected PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);

	protected Rect srcRect;
	protected RectF dstRect;
	/**
	 * Set only in the constructor; setBitmap changes neither these nor srcRect, so a replacement
	 * bitmap is still drawn within the first bitmap's bounds.
	 */
	protected int width;
	protected int height;
	protected Bitmap bitmap;

	private float translateX = 0f;
	private float translateY = 0f;

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public ImageDrawable(Bitmap bitmap) {
		this.bitmap = bitmap;
		if (this.bitmap != null) {
			width = bitmap.getWidth();
			height = bitmap.getHeight();

		} else {
			width = 0;
			height = 0;
		}
		paint = new Paint();
		paint.setDither(true);
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		srcRect = new Rect(0, 0, width, height);
		dstRect = new RectF(srcRect);
	}

	public ImageDrawable(Resources res, InputStream bis) {
		// BitmapFactory returns null for a stream it cannot decode, which leads to the empty 0 by
		// 0 case.
		this(BitmapFactory.decodeStream(bis));
	}

	/**
	 * srcRect is both source and destination, so the bitmap is drawn unscaled at the canvas
	 * origin. A null bitmap draws nothing.
	 */
	@Override
	public void draw(Canvas canvas) {
		if (bitmap != null) {
			canvas.drawBitmap(bitmap, srcRect, srcRect, paint);
		}
	}

	public void setTranslation(float translateX, float translateY) {
		this.translateX = translateX;
		this.translateY = translateY;
	}

	@Override
	public int getOpacity() {
		// Reported as translucent because the bitmap may have transparent pixels and setAlpha can
		// fade the whole image.
		return PixelFormat.TRANSLUCENT;
	}

	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		paint.setColorFilter(cf);
	}

	@Override
	public int getIntrinsicWidth() {
		return width;
	}

	@Override
	public int getIntrinsicHeight() {
		return height;
	}

	@Override
	public int getMinimumWidth() {
		return width;
	}

	@Override
	public int getMinimumHeight() {
		return height;
	}

	public void setAntiAlias(boolean aa) {
		paint.setAntiAlias(aa);
		// Invalidates so the host redraws with the new antialias setting.
		invalidateSelf();
	}

	@Override
	public Bitmap getBitmap() {
		return bitmap;
	}

	public Paint getPaint() {
		return paint;
	}
}
