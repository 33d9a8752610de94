package dallavan.com.lib_filter.filter.gpu.fade;

import dallavan.com.lib_filter.filter.gpu.tone.ToneFilter;

/**
 * Soft fade: lifted blacks and softer contrast.
 */
public class SoftFadeFilter extends ToneFilter {
    public SoftFadeFilter() {
        // Maps black to 0.1 and white to 0.95.
        super("c = 0.1 + c * 0.85;");
    }
}
