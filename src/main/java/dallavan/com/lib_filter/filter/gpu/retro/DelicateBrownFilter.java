package dallavan.com.lib_filter.filter.gpu.retro;

import dallavan.com.lib_filter.filter.gpu.curve.ToneCurveFilter;

/**
 * The "delicate brown" look: the tone curve FilterLoader reads for it.
 */
public class DelicateBrownFilter extends ToneCurveFilter {
}
