package dallavan.com.lib_filter.filter.gpu.core;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/*
 * The filter type every preset stage is built as. Its intensity is the mix with the input.
 */
public class Filter extends dallavan.com.lib_filter.filter.gpu.base.Filter {
    public Filter() {
        super();
    }

    public Filter(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
    }

    public Filter(GPUImageFilter inner) {
        super(inner);
    }

    /**
     * Intensity is the mix: 0.3 keeps 70% of the input and 30% of the filtered picture.
     */
    public void setIntensity(float intensity) {
        setMix(intensity);
    }
}
