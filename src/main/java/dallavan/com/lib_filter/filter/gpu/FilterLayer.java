package dallavan.com.lib_filter.filter.gpu;

import dallavan.com.lib_filter.filter.gpu.effect.PassThroughFilter;

/**
 * A copy of the picture as a chain's first layer; it leaves the picture as it is.
 */
public class FilterLayer extends PassThroughFilter {
}
