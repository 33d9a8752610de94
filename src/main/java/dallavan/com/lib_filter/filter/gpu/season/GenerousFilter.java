/*
 * Boosts red 8% and green 4%, then adds 0.03 to every channel, so black becomes 0.03.
 */
package dallavan.com.lib_filter.filter.gpu.season;

import dallavan.com.lib_filter.filter.gpu.tone.ToneFilter;

/**
 * Generous: bright and warm.
 */
public class GenerousFilter extends ToneFilter {
    public GenerousFilter() {
        super("c = c * vec3(1.08, 1.04, 1.0) + 0.03;");
    }
}
