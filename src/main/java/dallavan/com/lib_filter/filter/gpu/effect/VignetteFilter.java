package dallavan.com.lib_filter.filter.gpu.effect;

/**
 * The vignette filter under the name the Adjust screen uses.
 */
public class VignetteFilter extends dallavan.com.lib_filter.filter.gpu.vignette.VignetteFilter {
}
