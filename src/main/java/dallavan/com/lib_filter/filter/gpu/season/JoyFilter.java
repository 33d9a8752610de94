/*
 * Scales saturation by 1.25 around luminance, then adds 0.03; a grey pixel only gets brighter.
 */
package dallavan.com.lib_filter.filter.gpu.season;

import dallavan.com.lib_filter.filter.gpu.tone.ToneFilter;

/**
 * Joy: bright and colourful.
 */
public class JoyFilter extends ToneFilter {
    public JoyFilter() {
        super("c = mix(vec3(l), c, 1.25) + 0.03;");
    }
}
