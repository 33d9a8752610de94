package dallavan.com.lib_filter.filter.gpu.effect;

import dallavan.com.lib_filter.filter.gpu.blend.TwoInputFilter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;

/**
 * Remaps each channel through the second image, a tone map read along its middle row: the red of
 * the picture picks the column whose red it takes, and so on for green and blue. A map whose
 * columns run from black to white leaves the picture as it is.
 */
public class ToneMapFilter extends TwoInputFilter {
    /** The GLSL expression of c remapped through the tone map. */
    public static final String MAPPED = "vec3(texture2D(inputImageTexture2, vec2(c.r, 0.5)).r,"
            + " texture2D(inputImageTexture2, vec2(c.g, 0.5)).g,"
            + " texture2D(inputImageTexture2, vec2(c.b, 0.5)).b)";

    public ToneMapFilter() {
        // An empty uniforms string is enough because HEAD declares the map texture; a red of 0.25
        // reads the map's red a quarter of the way across.
        super(new GPUImageTwoInputFilter(shader("", "c = " + MAPPED + ";")));
    }
}
