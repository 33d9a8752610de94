/*
 * Adapter for a horizontal list of filter groups: each parent row shows an image from an asset
 * path, and each child row shows one GpuFilter's icon. The base class's create and bind hooks
 * delegate to typed methods here, which inflate the two row layouts and cast the generic holders
 * and items to the horizontal types. A tap on a child's filter image is reported to an optional
 * OnChildClickListener as group and child indices read from the holder at tap time.
 */
package dallavan.com.lib_filter.filter.horizontal;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dallavan.com.lib_filter.R;
import dallavan.com.lib_filter.filter.base.BaseAdapter;
import dallavan.com.lib_filter.filter.base.BaseParentViewHolder;
import dallavan.com.lib_filter.filter.base.BaseViewHolder;
import dallavan.com.lib_filter.filter.base.group.BaseItemBinder;
import dallavan.com.lib_filter.filter.gpu.GpuFilter;
import dallavan.com.lib_filter.filter.item.ChildFilterItem;
import dallavan.com.lib_filter.filter.item.ParentFilterItem;

import java.util.ArrayList;
import java.util.List;

public class HorizontalAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<GpuFilter> filters = new ArrayList<>();
    private int selectedColor = Color.rgb(0, 235, 232);
    private int selectedIndex = -1;
    private OnChildClickListener listener;

    @Override
    public void onBindChildViewHolder(@NonNull BaseViewHolder holder, int groupPosition, int childPosition, @NonNull Object child) {
        // The holder cast relies on onCreateChildViewHolder producing HorizontalChildViewHolder; a
        // child that is not a ChildFilterItem throws ClassCastException here.
        bindChildHolder((HorizontalChildViewHolder) holder, groupPosition, childPosition, (ChildFilterItem) child);
    }

    @Override
    public void onBindParentViewHolder(@NonNull BaseParentViewHolder holder, int groupPosition, @NonNull BaseItemBinder group) {
        bindParentHolder((HorizontalParentViewHolder) holder, groupPosition, (ParentFilterItem) group);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateChildViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createChildViewHolder(parent, viewType);
    }

    @NonNull
    @Override
    public BaseParentViewHolder onCreateParentViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createParentViewHolder(parent, viewType);
    }

    /**
     * The given filters list replaces the field's initial empty list, and the inflater is taken
     * from the context once and reused for every row.
     */
    public HorizontalAdapter(Context context, @NonNull List<ParentFilterItem> groups, ArrayList<GpuFilter> filters) {
        super(groups);
        this.context = context;
        this.filters = filters;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Returns this so the call can be chained onto construction; with no listener set, child taps
     * do nothing.
     */
    public HorizontalAdapter setListener(OnChildClickListener listener) {
        this.listener = listener;
        return this;
    }

    @NonNull
    public HorizontalParentViewHolder createParentViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still lets the layout's params be resolved.
        View view = inflater.inflate(R.layout.filter_parent_horizontal, parent, false);
        return new HorizontalParentViewHolder(view);
    }

    @NonNull
    public HorizontalChildViewHolder createChildViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.filter_child_horizontal, parent, false);
        return new HorizontalChildViewHolder(view);
    }

    public void bindParentHolder(@NonNull HorizontalParentViewHolder holder, int groupPosition, @NonNull ParentFilterItem parentFilterItem) {
        String path = parentFilterItem.getImagePath();
        holder.loadImage(path);
    }

    public void bindChildHolder(@NonNull final HorizontalChildViewHolder holder, int groupPosition, int childPosition, @NonNull ChildFilterItem item) {
        GpuFilter filter = item.getFilter();
        holder.bindFilter(filter);

        // The listener is set again on every bind and asks the holder for its positions only when
        // clicked, so the indices reflect where the row is at tap time, not at bind time.
        holder.filterImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    try {
                        // Either index is -1 if the row has lost its position or adapter; an
                        // ArrayIndexOutOfBoundsException from the lookup or the listener is
                        // printed and swallowed so such a tap does not crash.
                        listener.onChildClick(holder.getGroupPosition(), holder.getChildPosition());
                    } catch (ArrayIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public interface OnChildClickListener {
        void onChildClick(int parentPos, int childPos);
    }
}
