/*
 * Builds each cell through createCell, sizes it to a 56 dp square with 4 dp margins, and wires its
 * tap once at creation. Binding only hands the recycled cell and its position to bindCell.
 * Subclasses supply the cell type V, the item count, the filling and the click handling.
 */
package dallavan.com.lidow.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import dallavan.com.lidow.ads.ScreenUtil;

/**
 * Base of the horizontal strips: one square cell per position, made and filled by the subclass;
 * a tap hands the cell's position to onCellClick.
 */
public abstract class CellAdapter<V extends View> extends RecyclerView.Adapter<CellAdapter.CellHolder> {
    protected final Context context;
    private final int cellSize;
    private final int margin;

    protected CellAdapter(Context context) {
        this.context = context;
        // Both sizes are converted from dp once here, so every cell of this adapter gets the same
        // pixel size.
        cellSize = ScreenUtil.dpToPx(context, 56);
        margin = ScreenUtil.dpToPx(context, 4);
    }

    protected abstract V createCell();

    protected abstract void bindCell(V cell, int position);

    protected abstract void onCellClick(int position);

    @Override
    public CellHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        V cell = createCell();
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(cellSize, cellSize);
        params.setMargins(margin, margin, margin, margin);
        cell.setLayoutParams(params);
        // The listener is attached once per holder and asks the holder for its position at tap
        // time, so a recycled or moved cell reports where it is now, not where it was created.
        final CellHolder holder = new CellHolder(cell);
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                // NO_POSITION comes back while the item is being removed or the data is changing,
                // and such a tap is dropped.
                if (position != RecyclerView.NO_POSITION) {
                    onCellClick(position);
                }
            }
        });
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(CellHolder holder, int position) {
        // The cast holds because every itemView was made by createCell, which returns a V.
        bindCell((V) holder.itemView, position);
    }

    public static class CellHolder extends RecyclerView.ViewHolder {
        CellHolder(View itemView) {
            super(itemView);
        }
    }
}
