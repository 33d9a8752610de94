package dallavan.com.lib_filter.filter.gpu.fade;

import dallavan.com.lib_filter.filter.gpu.curve.ToneCurveFilter;

/**
 * The "beautiful" look: the tone curve FilterLoader reads for it.
 */
public class BeautifulFilter extends ToneCurveFilter {
}
