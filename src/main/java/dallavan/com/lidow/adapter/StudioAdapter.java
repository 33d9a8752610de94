/*
 * Binds each ShareItem's file path through the shared ImageLoader and shows its check mark from
 * isSelected. Selection mode has no flag of its own: a long press sets enabled on every item, and
 * from then on a tap toggles the item instead of opening it. toggle flips the item's state and
 * then redraws its row.
 */
package dallavan.com.lidow.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import dallavan.com.lidow.model.ShareItem;

import com.app.editor.photoeditor.collage.instasquare.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * The studio's rows: a saved photo each. A long press starts selecting (every item's enabled flag);
 * while selecting a tap toggles the row, otherwise a tap opens it. The listener hears of a toggle
 * before the item's flag changes.
 */
public class StudioAdapter extends RecyclerView.Adapter<StudioAdapter.Holder> {
    public interface SelectionListener {
        void onItemSelected(ShareItem item);

        void onItemDeselected(ShareItem item);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Activity activity;
    /**
     * The items are shared with the caller; this class sets enabled on each of them and never
     * clears it.
     */
    private final ArrayList<ShareItem> items;
    private SelectionListener selectionListener;
    private OnItemClickListener itemClickListener;

    public StudioAdapter(Activity activity, ArrayList<ShareItem> items) {
        this.activity = activity;
        this.items = items;
    }

    public StudioAdapter setSelectionListener(SelectionListener listener) {
        this.selectionListener = listener;
        return this;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_studio, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        ShareItem item = items.get(position);
        ImageLoader.getInstance().displayImage("file:///" + item.getPath(), holder.photo);
        holder.check.setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than taken from the bind, so the row
                // reports where it is now.
                int pos = holder.getAdapterPosition();
                // The tapped item's enabled flag decides the mode. After any long press every item
                // has it set, so taps toggle; before that, taps open the photo through
                // itemClickListener.
                if (items.get(pos).enabled) {
                    toggle(pos);
                } else if (itemClickListener != null) {
                    itemClickListener.onItemClick(pos);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Every item switches to selecting, then the pressed row is toggled so the long
                // press also selects it; returning true consumes the press so no tap follows it.
                for (ShareItem each : items) {
                    each.enabled = true;
                }
                toggle(holder.getAdapterPosition());
                return true;
            }
        });
    }

    private void toggle(int position) {
        ShareItem item = items.get(position);
        if (selectionListener != null) {
            // The callback is chosen by the state before the flip: an item that was selected is
            // reported as deselected.
            if (item.isSelected()) {
                selectionListener.onItemDeselected(item);
            } else {
                selectionListener.onItemSelected(item);
            }
        }
        item.setSelected(!item.isSelected());
        // Rebinding shows or hides the check view to match the new state.
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView photo;
        final View check;

        Holder(View view) {
            super(view);
            photo = (ImageView) view.findViewById(R.id.img_studio_item);
            check = view.findViewById(R.id.tv_studio_check);
        }
    }
}
