/*
 * Maps a RecyclerView's flat row positions onto groups and their children, using one open/closed
 * flag per group. getItemCount, getItemViewType and onBindViewHolder all go through locate, which
 * walks the groups from the start, so each answer reflects the flags at that moment. Holders get a
 * back-reference to the adapter, so group rows can read and change the flags; setExpanded then
 * tells RecyclerView which rows appeared or vanished.
 */
package dallavan.com.lib_filter.filter.base;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import dallavan.com.lib_filter.filter.base.group.BaseItemBinder;

import java.util.List;

/**
 * Grouped adapter: the flat list holds every group row, each followed by its children while the
 * group is open. Groups start closed.
 */
public abstract class BaseAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private static final int TYPE_PARENT = 0;
    private static final int TYPE_CHILD = 1;

    private final List<? extends BaseItemBinder> groups;
    /**
     * One flag per group, sized from the list when the adapter is made; a group index indexes both
     * this array and groups.
     */
    private final boolean[] expanded;
    /**
     * Package-private so BaseParentViewHolder can report taps and long taps; null means no
     * listener.
     */
    OnParentListener parentListener;

    public interface OnParentListener {
        void onParentClick(int position);

        void onParentLongClick(int position);
    }

    public BaseAdapter(List<? extends BaseItemBinder> groups) {
        this.groups = groups;
        this.expanded = new boolean[groups.size()];
    }

    public abstract void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition, Object child);

    public abstract void onBindParentViewHolder(BaseParentViewHolder holder, int groupPosition, BaseItemBinder group);

    public abstract BaseViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType);

    public abstract BaseParentViewHolder onCreateParentViewHolder(ViewGroup parent, int viewType);

    public void setParentListener(OnParentListener listener) {
        this.parentListener = listener;
    }

    /**
     * Nothing in the program saves the adapter's state, so there is nothing to restore: groups stay
     * as they are, and a null bundle (first creation) is fine.
     */
    public void restoreState(Bundle savedInstanceState) {
    }

    @Override
    public int getItemCount() {
        // Every group row counts, plus children of open groups only: two groups with 2 and 3
        // children, only the first open, give 2 + 2 = 4.
        int count = groups.size();
        for (int i = 0; i < groups.size(); i++) {
            if (expanded[i]) {
                count += groups.get(i).getChildren().size();
            }
        }
        return count;
    }

    @Override
    public int getItemViewType(int flatPosition) {
        return getChildIndex(flatPosition) < 0 ? TYPE_PARENT : TYPE_CHILD;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = viewType == TYPE_PARENT
                ? onCreateParentViewHolder(parent, viewType)
                : onCreateChildViewHolder(parent, viewType);
        // Set before returning so a group holder's expand, collapse and isExpanded reach this
        // adapter's flags and listener.
        holder.adapter = this;
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int flatPosition) {
        int groupPosition = getParentIndex(flatPosition);
        int childPosition = getChildIndex(flatPosition);
        BaseItemBinder group = groups.get(groupPosition);
        if (childPosition < 0) {
            holder.item = group;
            // The cast holds because getItemViewType gives group rows TYPE_PARENT, so
            // onCreateParentViewHolder made this holder.
            onBindParentViewHolder((BaseParentViewHolder) holder, groupPosition, group);
        } else {
            Object child = group.getChildren().get(childPosition);
            holder.item = child;
            onBindChildViewHolder(holder, groupPosition, childPosition, child);
        }
    }

    /** Group index of the row at flatPosition. */
    int getParentIndex(int flatPosition) {
        return locate(flatPosition)[0];
    }

    /** Index within its group of the row at flatPosition, or -1 for a group row. */
    int getChildIndex(int flatPosition) {
        return locate(flatPosition)[1];
    }

    boolean isExpanded(int groupPosition) {
        return expanded[groupPosition];
    }

    void setExpanded(int groupPosition, boolean open) {
        // An unchanged flag returns early so RecyclerView is never told of rows that did not
        // change.
        if (expanded[groupPosition] == open)
            return;
        expanded[groupPosition] = open;
        // Only earlier groups are counted, so this group's row position is the same before and
        // after its flag flips.
        int first = flatPositionOf(groupPosition) + 1;
        int count = groups.get(groupPosition).getChildren().size();
        if (open) {
            // The flag is already set, so getItemCount agrees with the inserted or removed range.
            notifyItemRangeInserted(first, count);
        } else {
            notifyItemRangeRemoved(first, count);
        }
    }

    private int flatPositionOf(int groupPosition) {
        int flat = 0;
        for (int i = 0; i < groupPosition; i++) {
            flat += 1 + (expanded[i] ? groups.get(i).getChildren().size() : 0);
        }
        return flat;
    }

    private int[] locate(int flatPosition) {
        // Example: groups A (2 children, open), B (closed), C give rows A, A0, A1, B, C; for 4, A
        // takes 3 rows leaving 1, B takes 1 leaving 0, so {2, -1} is returned.
        int flat = flatPosition;
        for (int i = 0; i < groups.size(); i++) {
            if (flat == 0)
                return new int[]{i, -1};
            flat--;
            int children = expanded[i] ? groups.get(i).getChildren().size() : 0;
            if (flat < children)
                return new int[]{i, flat};
            flat -= children;
        }
        // Reached only when flatPosition is at or past getItemCount().
        throw new IndexOutOfBoundsException("position " + flatPosition);
    }
}
