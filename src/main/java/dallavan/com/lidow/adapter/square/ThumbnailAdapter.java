package dallavan.com.lidow.adapter.square;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.app.editor.photoeditor.collage.instasquare.R;

import java.util.List;

import dallavan.com.lidow.ads.BitmapUtils;

/**
 * A horizontal strip of asset thumbnails; a tap reports the item's position to onChildClick.
 */
public abstract class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.Holder> {

    public interface OnChildClickListener extends BackgroundAdapter.ItemClickListener {
        void onPickImage();

        void onEditCommitted();
    }

    protected final Context context;
    protected final List<String> items;

    protected ThumbnailAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    protected abstract void onChildClick(int position);

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_square_thumb, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        holder.image.setImageBitmap(BitmapUtils.loadAssetBitmap(context.getResources(), items.get(position)));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChildClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;

        Holder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.img_square_item);
        }
    }
}
