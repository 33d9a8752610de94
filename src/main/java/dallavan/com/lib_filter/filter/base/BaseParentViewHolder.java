package dallavan.com.lib_filter.filter.base;

import android.support.annotation.NonNull;
import android.view.View;

import dallavan.com.lib_filter.filter.base.group.BaseItemBinder;

/**
 * Group row holder. A tap on the row toggles the group when isExpandable() is true; expand() and
 * collapse() open and close the group whatever isExpandable() says, so a subclass can toggle from
 * one view of the row instead. Row taps and long taps are reported to the adapter's OnParentListener.
 */
public class BaseParentViewHolder extends BaseViewHolder<BaseItemBinder> {

    public BaseParentViewHolder(@NonNull View itemView) {
        super(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle runs before the listener, so the listener sees the new open state.
                if (isExpandable()) {
                    if (isExpanded()) {
                        collapse();
                    } else {
                        expand();
                    }
                }
                // adapter stays null until the adapter's onCreateViewHolder sets it.
                if (adapter != null && adapter.parentListener != null) {
                    adapter.parentListener.onParentClick(getGroupPosition());
                }
            }
        });
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long tap unconsumed when nobody listens.
                if (adapter == null || adapter.parentListener == null)
                    return false;
                adapter.parentListener.onParentLongClick(getGroupPosition());
                return true;
            }
        });
    }

    public boolean isExpandable() {
        return true;
    }

    public boolean isExpanded() {
        int group = getGroupPosition();
        // A negative group position reads as closed; expand and collapse then do nothing.
        return group >= 0 && adapter.isExpanded(group);
    }

    public void expand() {
        int group = getGroupPosition();
        if (group >= 0) {
            adapter.setExpanded(group, true);
        }
    }

    public void collapse() {
        int group = getGroupPosition();
        if (group >= 0) {
            adapter.setExpanded(group, false);
        }
    }

    public void setSelected(boolean selected) {
        itemView.setSelected(selected);
    }

    public void setHighlighted(boolean highlighted) {
        // Uses the activated state, so highlight and selection can be shown apart.
        itemView.setActivated(highlighted);
    }
}
