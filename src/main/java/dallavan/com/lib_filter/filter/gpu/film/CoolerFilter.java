package dallavan.com.lib_filter.filter.gpu.film;

import dallavan.com.lib_filter.filter.gpu.curve.ToneCurveFilter;

/**
 * The "cooler" look: the tone curve FilterLoader reads for it.
 */
public class CoolerFilter extends ToneCurveFilter {
}
