package dallavan.com.lib_filter.filter.gpu.core;

import java.util.ArrayList;
import java.util.List;

/*
 * The chain type FilterFactory builds its presets with.
 */
public class FilterChain extends dallavan.com.lib_filter.filter.gpu.base.FilterChain {
    public FilterChain(List<Filter> filters) {
        // Copies into a list of the base type, because a List of the subtype is not one.
        super(new ArrayList<dallavan.com.lib_filter.filter.gpu.base.Filter>(filters));
    }
}
