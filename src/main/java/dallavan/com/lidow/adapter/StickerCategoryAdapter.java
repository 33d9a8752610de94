/*
 * Fills CellAdapter's square cells with plain ImageViews, one per category icon path, and passes a
 * tapped cell's position straight to the listener. Decoding happens in bindCell, so each bind
 * loads the icon again.
 */
package dallavan.com.lidow.adapter;

import android.content.Context;
import android.widget.ImageView;

import dallavan.com.lidow.ads.BitmapUtils;

import java.util.ArrayList;

/**
 * The sticker category strip: one icon (an asset path) per category.
 */
public class StickerCategoryAdapter extends CellAdapter<ImageView> {

    public interface OnCategoryClickListener {
        void onCategoryClick(int position);
    }

    /**
     * The item count follows this list, so a change in its size must be reported to the adapter.
     */
    private final ArrayList<String> icons;
    private OnCategoryClickListener listener;

    public StickerCategoryAdapter(Context context, ArrayList<String> icons) {
        super(context);
        this.icons = icons;
    }

    public StickerCategoryAdapter setListener(OnCategoryClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public int getItemCount() {
        return icons.size();
    }

    @Override
    protected ImageView createCell() {
        return new ImageView(context);
    }

    @Override
    protected void bindCell(ImageView cell, int position) {
        cell.setImageBitmap(BitmapUtils.load(context.getResources(), icons.get(position)));
    }

    @Override
    protected void onCellClick(int position) {
        // A tap with no listener set is ignored.
        if (listener != null) {
            listener.onCategoryClick(position);
        }
    }
}
