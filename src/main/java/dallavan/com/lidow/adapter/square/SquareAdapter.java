/*
 * Shows the frame thumbnails from the list of asset paths and hands the tapped position,
 * unchanged, to the SquareItem set on it. The list order must therefore match the frame order the
 * receiver uses.
 */
package dallavan.com.lidow.adapter.square;

import android.content.Context;

import dallavan.com.lidow.adapter.AssetThumbnailAdapter;

import java.util.ArrayList;

/** The square editor's frames; a tap reports the frame's position in the "square_frame" list. */
public class SquareAdapter extends AssetThumbnailAdapter {

    public interface SquareItem {
        void onFrameItemClick(int position);
    }

    private SquareItem squareItem;

    public SquareAdapter(Context context, ArrayList<String> items) {
        super(context, items);
    }

    public SquareAdapter setSquareItem(SquareItem squareItem) {
        this.squareItem = squareItem;
        return this;
    }

    @Override
    protected void onItemClick(int oldPosition, int position) {
        if (squareItem != null) {
            squareItem.onFrameItemClick(position);
        }
    }
}
