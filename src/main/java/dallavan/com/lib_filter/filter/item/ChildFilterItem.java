/*
 * Holds a single GpuFilter reference, which is null until setFilter is called; getFilter returns
 * it as stored.
 */
package dallavan.com.lib_filter.filter.item;

import dallavan.com.lib_filter.filter.gpu.GpuFilter;

/**
 * One filter of a group.
 */
public class ChildFilterItem {

    private GpuFilter filter;

    public void setFilter(GpuFilter filter) {
        this.filter = filter;
    }

    public GpuFilter getFilter() {
        return filter;
    }
}
