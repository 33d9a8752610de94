package dallavan.com.lib_filter.filter.gpu.film;

import dallavan.com.lib_filter.filter.gpu.curve.ToneCurveFilter;

/**
 * The "classic blue" look: the tone curve FilterLoader reads for it.
 */
public class ClassicBlueFilter extends ToneCurveFilter {
}
