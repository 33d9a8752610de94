package dallavan.com.lib_filter.filter.gpu.film;

import dallavan.com.lib_filter.filter.gpu.curve.ToneCurveFilter;

/**
 * The "cool breeze" look: the tone curve FilterLoader reads for it.
 */
public class CoolBreezeFilter extends ToneCurveFilter {
}
