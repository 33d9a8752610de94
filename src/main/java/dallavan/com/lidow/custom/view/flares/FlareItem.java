package dallavan.com.lidow.custom.view.flares;

import java.util.List;

/**
 * A lens flare of the list: its light source element and the group of all its elements.
 */
public class FlareItem extends Flare {
    private final List<Flare> group;

    public FlareItem(List<Flare> group) {
        // The item's own fields are the first element, the light source, so an empty group throws.
        super(group.get(0).bitmap, group.get(0).place, group.get(0).size);
        this.group = group;
    }

    public List<Flare> getFlareGroup() {
        return group;
    }
}
