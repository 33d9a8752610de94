package dallavan.com.lib_filter.filter.gpu.season;

import dallavan.com.lib_filter.filter.gpu.curve.ToneCurveFilter;

/**
 * The "iced" look: the tone curve FilterLoader reads for it.
 */
public class IcedFilter extends ToneCurveFilter {
}
