package dallavan.com.lib_scrapbook.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import dallavan.com.lib_scrapbook.R;

/**
 * A strip of icons read from the assets; a tap on an icon reports its position to the listener
 * of type L (A is the adapter's own type, so setListener can be chained).
 */
public abstract class IconStripAdapter<A extends IconStripAdapter<A, L>, L> extends RecyclerView.Adapter<IconStripAdapter.Holder> {
    protected final Context context;
    protected final List<String> items;
    protected L listener;

    protected IconStripAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * The unchecked cast holds as long as each subclass names itself as A, as every subclass shown
     * here does.
     */
    @SuppressWarnings("unchecked")
    public A setListener(L listener) {
        this.listener = listener;
        return (A) this;
    }

    /**
     * Called only with a listener set.
     */
    protected abstract void onItemClick(int position);

    static View newIconView(Context context, ViewGroup parent) {
        // attachToRoot is false because the RecyclerView or grid adds the view itself.
        return LayoutInflater.from(context).inflate(R.layout.free_item_icon, parent, false);
    }

    static void showIcon(View view, String assetPath) {
        // The view is cast to ImageView, so the root of free_item_icon must be an ImageView.
        ImageLoader.getInstance().displayImage("assets://" + assetPath, (ImageView) view);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(newIconView(context, parent));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        showIcon(holder.itemView, items.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read when the tap happens rather than captured at bind time,
                    // so the index stays right after items move without a rebind.
                    onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
