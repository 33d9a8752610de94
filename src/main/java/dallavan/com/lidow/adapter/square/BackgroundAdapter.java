/*
 * Uses one asset-path list both for the thumbnails and for what a tap reports. The
 * notUseSolidColor flag, fixed at construction, picks which of the two listeners hears the tap.
 */
package dallavan.com.lidow.adapter.square;

import android.content.Context;

import dallavan.com.lidow.adapter.AssetThumbnailAdapter;

import java.util.ArrayList;

/**
 * The square editor's backgrounds: with notUseSolidColor the category list (a tap reports the
 * category's position), otherwise a pattern list (a tap reports the pattern's asset path).
 */
public class BackgroundAdapter extends AssetThumbnailAdapter {

    public interface OnPatternClickListener {
        void onPatternClick(int position);
    }

    public interface ItemClickListener {
        void onAssetSelected(String path);
    }

    /**
     * The same list handed to the superclass, kept here so a tap can report the path at its
     * position.
     */
    private final ArrayList<String> items;
    private final boolean notUseSolidColor;
    private OnPatternClickListener patternListener;
    private ItemClickListener itemListener;

    public BackgroundAdapter(Context context, ArrayList<String> items, boolean notUseSolidColor) {
        super(context, items);
        this.items = items;
        this.notUseSolidColor = notUseSolidColor;
    }

    public BackgroundAdapter setListeners(OnPatternClickListener patternListener, ItemClickListener itemListener) {
        this.patternListener = patternListener;
        this.itemListener = itemListener;
        return this;
    }

    @Override
    protected void onItemClick(int oldPosition, int position) {
        // In category mode only the position goes out: a tap on the third category reports 2. In
        // pattern mode the path at that position goes out. If the chosen listener is null, the tap
        // is dropped.
        if (notUseSolidColor) {
            if (patternListener != null) {
                patternListener.onPatternClick(position);
            }
        } else if (itemListener != null) {
            itemListener.onAssetSelected(items.get(position));
        }
    }
}
