package dallavan.com.lib_filter.filter.gpu;

/*
 * One entry of a filter list.
 */
public class FilterItem {
    /**
     * The list label; the loaders pass the enum name or an overlay name.
     */
    private final String name;

    public FilterItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
