package dallavan.com.lib_filter.filter.gpu.adjust;

import dallavan.com.lib_filter.filter.gpu.tone.ToneFilter;

/**
 * Lift, gamma and gain grading: black moves up to lift, white down to gain, and the mid-tones are
 * raised by a positive gamma or lowered by a negative one.
 */
public class GradingFilter extends ToneFilter {
    public GradingFilter() {
        this(0.0f, 0.0f, 1.0f);
    }

    public GradingFilter(float lift, float gamma, float gain) {
        // The default (0, 0, 1) leaves c unchanged, since exp2(0) = 1. Lift 0.1 and gain 0.9 map 0
        // to 0.1 and 1 to 0.9.
        super("c = " + f(lift) + " + (" + f(gain) + " - " + f(lift) + ") * pow(c, vec3(exp2(" + f(gamma) + ")));");
    }
}
