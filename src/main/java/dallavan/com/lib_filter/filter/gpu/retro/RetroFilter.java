package dallavan.com.lib_filter.filter.gpu.retro;

import dallavan.com.lib_filter.filter.gpu.tone.ToneFilter;

/**
 * Retro: faded with a yellow cast.
 */
public class RetroFilter extends ToneFilter {
    public RetroFilter() {
        // Black lifts to 0.06 and white becomes (0.96, 0.94, 0.81).
        super("c = 0.06 + c * vec3(0.9, 0.88, 0.75);");
    }
}
