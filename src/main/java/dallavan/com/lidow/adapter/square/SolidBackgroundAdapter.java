package dallavan.com.lidow.adapter.square;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.editor.photoeditor.collage.instasquare.R;

/** A strip of colour swatches; a tap reports the colour. */
public class SolidBackgroundAdapter extends RecyclerView.Adapter<ThumbnailAdapter.Holder> {

    public interface OnItemClickListener {
        void onColorItemClick(int color);
    }

    private static final int[] COLORS = {Color.WHITE, Color.BLACK, Color.LTGRAY, Color.DKGRAY, Color.RED,
            0xFFFF9800, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, 0xFF9C27B0, Color.MAGENTA};

    private final Context context;
    private OnItemClickListener listener;

    public SolidBackgroundAdapter(Context context) {
        this.context = context;
    }

    public SolidBackgroundAdapter setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public ThumbnailAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThumbnailAdapter.Holder(LayoutInflater.from(context).inflate(R.layout.item_square_thumb, parent, false));
    }

    @Override
    public void onBindViewHolder(final ThumbnailAdapter.Holder holder, int position) {
        holder.image.setImageDrawable(null);
        holder.image.setBackgroundColor(COLORS[position]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onColorItemClick(COLORS[holder.getAdapterPosition()]);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return COLORS.length;
    }
}
