package dallavan.com.lib_filter.filter.base.group;

import java.util.List;

/**
 * A group row of the grouped adapter: it hands the adapter the children shown under it when open.
 */
public interface BaseItemBinder {

    /**
     * Read on every count and position lookup; its size is the number of child rows while open.
     */
    List<?> getChildren();
}
