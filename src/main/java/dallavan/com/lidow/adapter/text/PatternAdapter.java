/*
 * Shows text fill patterns as image cells decoded from their thumbnail assets and, on a tap, hands
 * the pattern's asset path to PickerCallback.onTextSelected. It keeps two parallel lists: thumbs
 * sets the count and what is drawn, and paths sets what is reported. Each tapped position is
 * looked up in paths, so paths must be at least as long as thumbs.
 */
package dallavan.com.lidow.adapter.text;

import android.content.Context;
import android.widget.ImageView;

import dallavan.com.lidow.adapter.CellAdapter;
import dallavan.com.lidow.ads.BitmapUtils;
import dallavan.com.lidow.callback.PickerCallback;

import java.util.ArrayList;

/**
 * Text fill patterns: thumbnails (asset paths); a tap hands the pattern's asset path to
 * PickerCallback.onTextSelected.
 */
public class PatternAdapter extends CellAdapter<ImageView> {
    private final ArrayList<String> paths;
    private final ArrayList<String> thumbs;
    private PickerCallback callback;

    public PatternAdapter(Context context, ArrayList<String> paths, ArrayList<String> thumbs) {
        super(context);
        this.paths = paths;
        this.thumbs = thumbs;
    }

    public PatternAdapter setCallback(PickerCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public int getItemCount() {
        return thumbs.size();
    }

    @Override
    protected ImageView createCell() {
        ImageView cell = new ImageView(context);
        cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return cell;
    }

    @Override
    protected void bindCell(ImageView cell, int position) {
        // The asset is decoded again on every bind, on the calling thread. A missing asset gives a
        // null bitmap and leaves the cell empty.
        cell.setImageBitmap(BitmapUtils.load(context.getResources(), thumbs.get(position)));
    }

    @Override
    protected void onCellClick(int position) {
        if (callback != null) {
            callback.onTextSelected(paths.get(position));
        }
    }
}
