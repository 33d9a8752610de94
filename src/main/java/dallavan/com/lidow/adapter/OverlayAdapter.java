/*
 * Shows one thumbnail per FilterItem, taken from the item cast to GpuFilter. On a tap it redraws
 * both the previously framed row and the newly framed row before telling the listener.
 */
package dallavan.com.lidow.adapter;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;

import dallavan.com.lib_filter.filter.gpu.FilterItem;
import dallavan.com.lib_filter.filter.gpu.GpuFilter;

/**
 * The overlay textures of the Overlay screen.
 */
public class OverlayAdapter extends ThumbnailAdapter {
    /** The action reported for a tap, the only action of the list. */
    private static final int ACTION_TAP = 0;

    public interface OnOverlayItemClickListener {
        void onItemSelected(int action, int position);
    }

    /**
     * Every element must be a GpuFilter, or getThumbnail throws ClassCastException when that row
     * binds.
     */
    private final ArrayList<FilterItem> items;
    private OnOverlayItemClickListener listener;

    public OverlayAdapter(Context context, ArrayList<FilterItem> items) {
        super(context);
        this.items = items;
    }

    public OverlayAdapter setOnItemClickListener(OnOverlayItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    protected Bitmap getThumbnail(int position) {
        return ((GpuFilter) items.get(position)).getBitmap();
    }

    @Override
    protected void onItemClick(int oldPosition, int newPosition) {
        // ThumbnailAdapter has already moved selected to the new position, so rebinding both rows
        // moves the frame: the old row loses it and the new row gains it.
        notifyItemChanged(oldPosition);
        notifyItemChanged(newPosition);
        if (listener != null) {
            // The action is always ACTION_TAP (0), and the position is the tapped row.
            listener.onItemSelected(ACTION_TAP, newPosition);
        }
    }
}
