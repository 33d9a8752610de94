/*
 * Inflates item_thumbnail rows, fills each from getThumbnail, and marks the row at the selected
 * index as selected so the layout can frame it. Each holder handles its own tap: it records the
 * old index, moves selected only when isSelectable allows, then calls onItemClick. Redrawing rows
 * after a tap is left to the subclass.
 */
package dallavan.com.lidow.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.app.editor.photoeditor.collage.instasquare.R;

/**
 * A horizontal strip of thumbnails with the chosen one framed; a tap reports the previous and the
 * new position.
 */
public abstract class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.Holder> {
    protected final Context context;
    /**
     * Starts at 0, so the first item is framed before any tap; only the click handler changes it.
     */
    private int selected;

    protected ThumbnailAdapter(Context context) {
        this.context = context;
    }

    protected abstract Bitmap getThumbnail(int position);

    protected abstract void onItemClick(int oldPosition, int newPosition);

    /** Whether a tap on the item moves the frame to it. */
    protected boolean isSelectable(int position) {
        return true;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_thumbnail, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.image.setImageBitmap(getThumbnail(position));
        // Only rows that are bound again pick up a new selected value, which is why subclasses
        // call notifyItemChanged.
        holder.itemView.setSelected(position == selected);
    }

    class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final ImageView image;

        Holder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.img_thumb);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Read before the update, so onItemClick gets the previous index even when old and new
            // are the same.
            int old = selected;
            int position = getAdapterPosition();
            if (isSelectable(position)) {
                selected = position;
            }
            onItemClick(old, position);
        }
    }
}
