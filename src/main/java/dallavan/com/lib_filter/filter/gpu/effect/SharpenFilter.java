package dallavan.com.lib_filter.filter.gpu.effect;

/**
 * The sharpen filter under the name the presets use.
 */
public class SharpenFilter extends dallavan.com.lib_filter.filter.gpu.adjust.SharpenFilter {
    public SharpenFilter() {
        // Starts at sharpness 0, leaving the picture unchanged until setSharpness is called.
        super(0.0f);
    }
}
