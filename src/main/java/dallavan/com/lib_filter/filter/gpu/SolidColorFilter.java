package dallavan.com.lib_filter.filter.gpu;

import android.graphics.Color;

import dallavan.com.lib_filter.filter.gpu.tone.ToneFilter;

/**
 * Paints the picture one colour; its intensity blends the picture towards that colour.
 */
public class SolidColorFilter extends ToneFilter {
    public SolidColorFilter(int color) {
        // Alpha is ignored, and each channel is scaled to 0..1; 0x80 gives 128/255 ≈ 0.502.
        super("c = vec3(" + f(Color.red(color) / 255.0f) + ", " + f(Color.green(color) / 255.0f)
                + ", " + f(Color.blue(color) / 255.0f) + ");");
    }
}
