package dallavan.com.lib_filter.filter.gpu.film;

import dallavan.com.lib_filter.filter.gpu.curve.ToneCurveFilter;

/**
 * The "soft film" look: the tone curve FilterLoader reads for it.
 */
public class SoftFilmFilter extends ToneCurveFilter {
}
