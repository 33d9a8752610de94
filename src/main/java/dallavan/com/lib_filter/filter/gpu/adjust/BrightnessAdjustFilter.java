package dallavan.com.lib_filter.filter.gpu.adjust;

/**
 * The brightness filter under the name the presets use.
 */
public class BrightnessAdjustFilter extends BrightnessFilter {
    public BrightnessAdjustFilter() {
        // 0 leaves the picture as it is.
        this(0.0f);
    }

    public BrightnessAdjustFilter(float brightness) {
        super(brightness);
    }
}
