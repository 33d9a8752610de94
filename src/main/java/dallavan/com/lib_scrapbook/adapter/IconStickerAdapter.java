/*
 * Grid adapter for one sticker category that reuses IconStripAdapter's icon view and asset
 * loading, but as a BaseAdapter for grid views it reports the tapped sticker's asset path instead
 * of its position. The list is kept by reference, not copied.
 */
package dallavan.com.lib_scrapbook.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * Grid of the stickers of one category; a tap reports the sticker's asset path.
 */
public class IconStickerAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<String> items;
    private Listener listener;

    public IconStickerAdapter(Context context, ArrayList<String> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Returns this so the call can be chained onto the constructor; while no listener is set, taps
     * do nothing.
     */
    public IconStickerAdapter setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is; only its image and its click handler are replaced
        // below.
        View view = convertView != null ? convertView : IconStripAdapter.newIconView(context, parent);
        IconStripAdapter.showIcon(view, items.get(position));
        // A new handler is set on every call so that a reused view reports the item it now shows,
        // not the one it was first built for.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onStickerSelected(items.get(position));
                }
            }
        });
        return view;
    }

    public interface Listener {
        void onStickerSelected(String assetPath);
    }
}
