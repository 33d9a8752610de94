/*
 * Moves colours 40% toward a sepia built from l; an l of 0.5 gives the sepia 0.535, 0.37, 0.215.
 */
package dallavan.com.lib_filter.filter.gpu.film;

import dallavan.com.lib_filter.filter.gpu.tone.ToneFilter;

/**
 * Vintage film: partly sepia.
 */
public class VintageFilmFilter extends ToneFilter {
    public VintageFilmFilter() {
        super("c = mix(c, l * vec3(1.07, 0.74, 0.43), 0.4);");
    }
}
