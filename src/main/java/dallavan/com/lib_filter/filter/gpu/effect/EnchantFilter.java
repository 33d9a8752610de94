/*
 * Extrapolates each colour 35% past the grey l: with l at 0.5, a red of 0.7 becomes 0.77.
 */
package dallavan.com.lib_filter.filter.gpu.effect;

import dallavan.com.lib_filter.filter.gpu.tone.ToneFilter;

/**
 * Enchant: vivid colour.
 */
public class EnchantFilter extends ToneFilter {
    public EnchantFilter() {
        super("c = mix(vec3(l), c, 1.35);");
    }
}
