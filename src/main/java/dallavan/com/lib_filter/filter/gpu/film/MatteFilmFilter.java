package dallavan.com.lib_filter.filter.gpu.film;

import dallavan.com.lib_filter.filter.gpu.tone.ToneFilter;

/**
 * Matte film: lifted blacks and lowered whites.
 */
public class MatteFilmFilter extends ToneFilter {
    public MatteFilmFilter() {
        // Black rises to 0.08 and white drops to 0.92.
        super("c = 0.08 + c * 0.84;");
    }
}
