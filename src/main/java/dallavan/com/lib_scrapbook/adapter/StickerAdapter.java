package dallavan.com.lib_scrapbook.adapter;

import android.content.Context;

import java.util.List;

/**
 * Sticker category icons; a tap opens that category.
 */
public class StickerAdapter extends IconStripAdapter<StickerAdapter, StickerAdapter.Listener> {

    public StickerAdapter(Context context, List<String> items) {
        super(context, items);
    }

    @Override
    protected void onItemClick(int position) {
        // This calls the listener's method, which has the same name as this hook, not the hook
        // itself.
        listener.onItemClick(position);
    }

    public interface Listener {
        void onItemClick(int position);
    }

    /**
     * A sticker picked from a category grid (IconStickerAdapter), by its asset path.
     */
    public interface OnItemClickListener extends IconStickerAdapter.Listener {
    }
}
