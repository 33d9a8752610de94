package dallavan.com.lib_filter.filter.gpu;

/**
 * The brightness filter under the name the presets of this package use.
 */
public class BrightnessFilter extends dallavan.com.lib_filter.filter.gpu.adjust.BrightnessFilter {
    /**
     * Offset from -1 to 1 added to every colour; 0 leaves the picture.
     */
    public BrightnessFilter(float brightness) {
        super(brightness);
    }
}
