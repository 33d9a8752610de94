package dallavan.com.lib_filter.filter.gpu.curve;

/**
 * A tone curve laid over the picture as a layer at the intensity FilterLoader gives it.
 */
public class LayeredCurveFilter extends ToneCurveFilter {
}
