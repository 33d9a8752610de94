/*
 * Lists lens flare thumbnails from asset paths and passes each tap on as the old and new position.
 * It calls no notifyItemChanged itself, so the framed thumbnail is redrawn only if the listener
 * asks for it.
 */
package dallavan.com.lidow.adapter;

import android.content.Context;

import java.util.List;

/**
 * The lens flare thumbnails.
 */
public class FlareAdapter extends AssetThumbnailAdapter {
    public interface OnFlareSelectedListener {
        void onFlareSelected(int oldIndex, int newIndex);
    }

    private OnFlareSelectedListener listener;

    public FlareAdapter(Context context, List<String> paths) {
        super(context, paths);
    }

    public FlareAdapter setListener(OnFlareSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onItemClick(int oldPosition, int newPosition) {
        // Without a listener the tap still moves the selected index in ThumbnailAdapter, but
        // nothing is redrawn here.
        if (listener != null) {
            listener.onFlareSelected(oldPosition, newPosition);
        }
    }
}
