package dallavan.com.lib_filter.filter.gpu.sweet;

import dallavan.com.lib_filter.filter.gpu.curve.ToneCurveFilter;

/**
 * The "rusty tint" look: the tone curve FilterLoader reads for it.
 */
public class RustyTintFilter extends ToneCurveFilter {
}
