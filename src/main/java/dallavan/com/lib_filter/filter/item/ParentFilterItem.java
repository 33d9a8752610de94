package dallavan.com.lib_filter.filter.item;

import dallavan.com.lib_filter.filter.base.group.BaseItemBinder;

import java.util.List;

/**
 * One filter group: its icon (an asset path without scheme) and its filters. FilterFragment sets
 * the icon with setIconPath and the adapter reads it with getImagePath; both name the one field.
 */
public class ParentFilterItem implements BaseItemBinder {

    private List<ChildFilterItem> children;
    private String imagePath;

    public void setChildren(List<ChildFilterItem> children) {
        this.children = children;
    }

    @Override
    public List<ChildFilterItem> getChildren() {
        // The list as given, not a copy; null before setChildren.
        return children;
    }

    public void setIconPath(String iconPath) {
        this.imagePath = iconPath;
    }

    public String getImagePath() {
        return imagePath;
    }
}
