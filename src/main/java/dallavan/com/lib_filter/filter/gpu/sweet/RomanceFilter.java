package dallavan.com.lib_filter.filter.gpu.sweet;

import dallavan.com.lib_filter.filter.gpu.curve.ToneCurveFilter;

/**
 * The "romance" look: the tone curve FilterLoader reads for it.
 */
public class RomanceFilter extends ToneCurveFilter {
}
