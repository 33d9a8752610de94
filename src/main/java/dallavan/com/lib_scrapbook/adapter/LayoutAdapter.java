package dallavan.com.lib_scrapbook.adapter;

import android.content.Context;

import java.util.List;

/**
 * Layout thumbnails for the current photo count; a tap selects that compose index.
 */
public class LayoutAdapter extends IconStripAdapter<LayoutAdapter, LayoutAdapter.Listener> {

    public LayoutAdapter(Context context, List<String> items) {
        super(context, items);
    }

    @Override
    protected void onItemClick(int position) {
        // The tap position is used as the compose index, so the thumbnails must be listed in
        // compose-index order.
        listener.onLayoutSelected(position);
    }

    public interface Listener {
        void onLayoutSelected(int index);
    }

    public interface OnItemClickListener extends Listener {
    }
}
