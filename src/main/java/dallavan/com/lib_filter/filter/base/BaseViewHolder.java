/*
 * A RecyclerView row holder that carries its bound item and an adapter reference, and turns the
 * row's flat adapter position into group and child indices through that adapter.
 */
package dallavan.com.lib_filter.filter.base;

import android.support.annotation.NonNull;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseViewHolder<C> extends RecyclerView.ViewHolder {

    C          item;
    BaseAdapter adapter;

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @UiThread
    public C getItem() {
        return item;
    }

    @UiThread
    public int getGroupPosition() {
        int flatPosition = getAdapterPosition();
        // Returns -1 when no adapter is set or the row has no current position, so callers must
        // check before indexing with the result.
        return adapter == null || flatPosition == RecyclerView.NO_POSITION ? -1 : adapter.getParentIndex(flatPosition);
    }

    @UiThread
    public int getChildPosition() {
        int flatPosition = getAdapterPosition();
        return adapter == null || flatPosition == RecyclerView.NO_POSITION ? -1 : adapter.getChildIndex(flatPosition);
    }

}
