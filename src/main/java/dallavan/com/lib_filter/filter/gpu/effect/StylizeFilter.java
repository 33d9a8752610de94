package dallavan.com.lib_filter.filter.gpu.effect;

import dallavan.com.lib_filter.filter.gpu.tone.ToneFilter;

/**
 * Stylize: posterises the colours into a few flat steps.
 */
public class StylizeFilter extends ToneFilter {
    public StylizeFilter() {
        // Rounds each channel to the nearest sixth: 0.3 becomes 2/6, about 0.333.
        super("c = floor(c * 6.0 + 0.5) / 6.0;");
    }
}
