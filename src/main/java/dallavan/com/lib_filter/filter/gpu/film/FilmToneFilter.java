package dallavan.com.lib_filter.filter.gpu.film;

import dallavan.com.lib_filter.filter.gpu.tone.ToneFilter;

/**
 * Film tone: slightly faded and warm.
 */
public class FilmToneFilter extends ToneFilter {
    public FilmToneFilter() {
        // Black becomes 0.08, 0.05, 0.02 and white becomes 0.98, 0.95, 0.92.
        super("c = 0.05 + c * 0.9 + vec3(0.03, 0.0, -0.03);");
    }
}
