package dallavan.com.lib_filter.filter.gpu.film;

import dallavan.com.lib_filter.filter.gpu.curve.ToneCurveFilter;

/**
 * The "carina" look: the tone curve FilterLoader reads for it.
 */
public class CarinaFilter extends ToneCurveFilter {
}
