package dallavan.com.lib_filter.filter.gpu.retro;

import dallavan.com.lib_filter.filter.gpu.curve.ToneCurveFilter;

/**
 * The "chestnut brown" look: the tone curve FilterLoader reads for it.
 */
public class ChestnutBrownFilter extends ToneCurveFilter {
}
