package dallavan.com.lib_filter.filter.gpu.film;

import dallavan.com.lib_filter.filter.gpu.curve.ToneCurveFilter;

/**
 * The "free spirit" look: the tone curve FilterLoader reads for it.
 */
public class FreeSpiritFilter extends ToneCurveFilter {
}
