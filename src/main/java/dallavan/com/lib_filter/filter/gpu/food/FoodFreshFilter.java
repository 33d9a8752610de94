package dallavan.com.lib_filter.filter.gpu.food;

import dallavan.com.lib_filter.filter.gpu.tone.ToneFilter;

/**
 * Food fresh: brighter and a little more colourful.
 */
public class FoodFreshFilter extends ToneFilter {
    public FoodFreshFilter() {
        // Brightens by 5%, then pushes each channel 10% further from the grey l.
        super("c = mix(vec3(l), c * 1.05, 1.1);");
    }
}
