/*
 * Supplies ThumbnailAdapter with one bitmap per asset path, decoded from the app's resources when
 * a row is bound. The size of the path list is the item count.
 */
package dallavan.com.lidow.adapter;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.List;

import dallavan.com.lidow.ads.BitmapUtils;

/**
 * Thumbnails from asset paths.
 */
public abstract class AssetThumbnailAdapter extends ThumbnailAdapter {
    private final List<String> paths;

    protected AssetThumbnailAdapter(Context context, List<String> paths) {
        super(context);
        this.paths = paths;
    }

    @Override
    protected Bitmap getThumbnail(int position) {
        // This adapter keeps no bitmap of its own, so each bind calls BitmapUtils.load again.
        return BitmapUtils.load(context.getResources(), paths.get(position));
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }
}
