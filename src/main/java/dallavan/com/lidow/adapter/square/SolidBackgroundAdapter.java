/*
 * Shows a fixed palette of twelve colours as swatches and reports the tapped colour to the
 * listener, not its position. The COLORS array alone sets the item count, the swatch drawn at each
 * position and the colour reported for it.
 */
package dallavan.com.lidow.adapter.square;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import dallavan.com.lidow.adapter.ThumbnailAdapter;

/** A strip of colour swatches; a tap reports the colour. */
public class SolidBackgroundAdapter extends ThumbnailAdapter {

    public interface OnItemClickListener {
        void onColorItemClick(int color);
    }

    /**
     * The order here is the order on screen. A position is used directly as an index, so every
     * position must stay below COLORS.length.
     */
    private static final int[] COLORS = {Color.WHITE, Color.BLACK, Color.LTGRAY, Color.DKGRAY, Color.RED,
            0xFFFF9800, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, 0xFF9C27B0, Color.MAGENTA};

    private OnItemClickListener listener;

    public SolidBackgroundAdapter(Context context) {
        super(context);
    }

    public SolidBackgroundAdapter setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected Bitmap getThumbnail(int position) {
        // A one-pixel bitmap is enough, since every pixel of a swatch has the same colour.
        Bitmap swatch = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        swatch.eraseColor(COLORS[position]);
        return swatch;
    }

    @Override
    protected void onItemClick(int oldPosition, int position) {
        if (listener != null) {
            listener.onColorItemClick(COLORS[position]);
        }
    }

    @Override
    public int getItemCount() {
        return COLORS.length;
    }
}
