package dallavan.com.lib_filter.filter.gpu.adjust;

import dallavan.com.lib_filter.filter.gpu.tone.ToneFilter;

/**
 * Lifts (positive amount) or lowers (negative) the mid-tones, feathered to nothing at black and
 * white.
 */
public class FeatherFilter extends ToneFilter {
    public FeatherFilter() {
        this(0.0f);
    }

    public FeatherFilter(float amount) {
        // c(1 - c) is 0 at black and white and 0.25 at mid-grey; amount 0.4 moves 0.5 to 0.6.
        super("c += " + f(amount) + " * c * (1.0 - c);");
    }
}
