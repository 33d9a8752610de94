package dallavan.com.lidow.adapter;

import android.content.Context;

import java.util.List;

/**
 * The blur shape thumbnails.
 */
public class EffectAdapter extends AssetThumbnailAdapter {
    public interface OnEffectClickListener {
        void onEffectClick(int position);
    }

    private OnEffectClickListener listener;

    public EffectAdapter(Context context, List<String> paths) {
        super(context, paths);
    }

    public EffectAdapter setListener(OnEffectClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onItemClick(int oldPosition, int newPosition) {
        // The listener redraws only the new item, so the old one is redrawn here.
        notifyItemChanged(oldPosition);
        if (listener != null) {
            listener.onEffectClick(newPosition);
        }
    }
}
