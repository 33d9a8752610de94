/*
 * Shows the preset thumbnails through AssetThumbnailAdapter, which takes the list of asset paths,
 * and forwards each tap's position to the one listener set on it; with no listener set, a tap does
 * nothing.
 */
package dallavan.com.lidow.adapter.square;

import android.content.Context;

import dallavan.com.lidow.adapter.AssetThumbnailAdapter;

import java.util.ArrayList;

/** The square editor's five presets; a tap reports the preset's position. */
public class PopularAdapter extends AssetThumbnailAdapter {

    public interface OnItemClickListener {
        void onPopularItemSelected(int position);
    }

    private OnItemClickListener listener;

    public PopularAdapter(Context context, ArrayList<String> items) {
        super(context, items);
    }

    /**
     * Returns this, so the listener can be set in the same expression that builds the adapter.
     */
    public PopularAdapter setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onItemClick(int oldPosition, int position) {
        if (listener != null) {
            listener.onPopularItemSelected(position);
        }
    }
}
