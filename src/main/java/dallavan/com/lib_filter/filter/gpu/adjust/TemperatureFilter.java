package dallavan.com.lib_filter.filter.gpu.adjust;

/**
 * The white balance filter under the name the Adjust screen uses; the third value is its intensity.
 */
public class TemperatureFilter extends WhiteBalanceFilter {
    public TemperatureFilter(float temperature, float tint, float intensity) {
        super(temperature, tint);
        // Intensity is the mix with the input: 1 shows the full shift, 0 none.
        setIntensity(intensity);
    }
}
