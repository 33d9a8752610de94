/*
 * Holds an ordered list of filter items that subclasses fill in their constructors and callers
 * read by index.
 */
package dallavan.com.lib_filter.filter.gpu;

import java.util.ArrayList;
import java.util.List;

/*
 * An ordered list of filter items.
 */
public class FilterManager {
    protected final List<FilterItem> items = new ArrayList<>();

    public int getCount() {
        return items.size();
    }

    public FilterItem getItem(int index) {
        return items.get(index);
    }
}
