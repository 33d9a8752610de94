package dallavan.com.lib_filter.filter.gpu.effect;

import dallavan.com.lib_filter.filter.gpu.core.Filter;

/**
 * Leaves the picture as it is.
 */
public class PassThroughFilter extends Filter {
}
