package dallavan.com.lib_filter.filter.gpu.adjust;

import dallavan.com.lib_filter.filter.gpu.core.Filter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

/**
 * Colour temperature in kelvin (5000 leaves the picture as it is) and tint; GPUImage's white
 * balance filter.
 */
public class WhiteBalanceFilter extends Filter {
    public WhiteBalanceFilter() {
        super(new GPUImageWhiteBalanceFilter());
    }

    public WhiteBalanceFilter(float temperature) {
        // A tint of 0 leaves only the temperature shift.
        this(temperature, 0.0f);
    }

    public WhiteBalanceFilter(float temperature, float tint) {
        super(new GPUImageWhiteBalanceFilter(temperature, tint));
    }

    /**
     * The cast holds because every constructor wraps a white balance filter; tint has no setter
     * here.
     */
    public void setTemperature(float temperature) {
        ((GPUImageWhiteBalanceFilter) getInner()).setTemperature(temperature);
    }
}
