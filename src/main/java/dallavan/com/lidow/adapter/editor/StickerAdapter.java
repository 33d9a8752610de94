/*
 * Backs a grid with square 80 dp ImageViews, one per sticker asset path. A cell is created only
 * when the grid has none to reuse, and its click listener is attached at that point. The listener
 * reads the path from the view's tag, so the tag set on each bind is what a tap reports.
 */
package dallavan.com.lidow.adapter.editor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import dallavan.com.lidow.ads.BitmapUtils;
import dallavan.com.lidow.ads.ScreenUtil;

import java.util.ArrayList;

/**
 * The sticker grid: one cell per asset path; a tap hands the path to the listener.
 */
public class StickerAdapter extends BaseAdapter {

    public interface StickerListener {
        void onStickerSelected(String assetPath);
    }

    private final Context context;
    private final ArrayList<String> stickers;
    private final int cellSize;
    private StickerListener listener;

    public StickerAdapter(Context context, ArrayList<String> stickers) {
        this.context = context;
        this.stickers = stickers;
        cellSize = ScreenUtil.dpToPx(context, 80);
    }

    public StickerAdapter setListener(StickerListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public int getCount() {
        return stickers.size();
    }

    @Override
    public Object getItem(int position) {
        return stickers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with a sticker when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The grid hands back only views made by this method, so the cast to ImageView holds.
        ImageView cell = (ImageView) convertView;
        if (cell == null) {
            cell = new ImageView(context);
            cell.setLayoutParams(new AbsListView.LayoutParams(cellSize, cellSize));
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onStickerSelected((String) v.getTag());
                    }
                }
            });
        }
        String path = stickers.get(position);
        // The tag must be refreshed on every bind: a reused cell keeps the listener from its first
        // use and would otherwise report the previous path.
        cell.setTag(path);
        // Each bind decodes the asset again.
        cell.setImageBitmap(BitmapUtils.load(context.getResources(), path));
        return cell;
    }
}
