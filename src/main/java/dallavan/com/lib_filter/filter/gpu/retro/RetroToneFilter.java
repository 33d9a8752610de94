package dallavan.com.lib_filter.filter.gpu.retro;

import dallavan.com.lib_filter.filter.gpu.tone.ToneFilter;

/**
 * Retro tone: blues lifted and shortened.
 */
public class RetroToneFilter extends ToneFilter {
    public RetroToneFilter() {
        // Blue 0 becomes 0.1 and blue 1 becomes 0.9; red and green are untouched.
        super("c.b = 0.1 + c.b * 0.8;");
    }
}
