package dallavan.com.lib_filter.filter.gpu.base;

import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

/*
 * Stages run in list order through a GPUImageFilterGroup. A stage whose work is itself a group (a
 * chain inside the chain) runs as that group's stages, without a mix of its own. The same stage
 * may appear more than once.
 */
public class FilterChain extends dallavan.com.lib_filter.filter.gpu.core.Filter {
    private final List<Filter> filters;

    public FilterChain(List<Filter> filters) {
        super(new GPUImageFilterGroup());
        this.filters = new ArrayList<>();
        for (Filter filter : filters) {
            addFilter(filter);
        }
    }

    /**
     * This is the live list, and changing it directly leaves the GPU group out of step, so add
     * through addFilter.
     */
    public List<Filter> getFilters() {
        return filters;
    }

    public void addFilter(Filter filter) {
        filters.add(filter);
        // A nested group is added as its own stages, so that stage's mix never applies.
        GPUImageFilter work = filter.getInner();
        ((GPUImageFilterGroup) getInner()).addFilter(work instanceof GPUImageFilterGroup ? work : filter);
    }
}
