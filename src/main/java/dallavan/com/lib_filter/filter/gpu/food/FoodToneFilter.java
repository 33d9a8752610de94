/*
 * Pushes each channel 20% further from the pixel's grey luminance, so saturation rises by a fifth.
 */
package dallavan.com.lib_filter.filter.gpu.food;

import dallavan.com.lib_filter.filter.gpu.tone.ToneFilter;

/**
 * Food tone: richer colour.
 */
public class FoodToneFilter extends ToneFilter {
    public FoodToneFilter() {
        super("c = mix(vec3(l), c, 1.2);");
    }
}
