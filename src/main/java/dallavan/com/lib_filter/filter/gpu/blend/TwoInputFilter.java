package dallavan.com.lib_filter.filter.gpu.blend;

import dallavan.com.lib_filter.filter.gpu.core.Filter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;

/**
 * A filter of two images: the picture and a second image given with setBitmap. Without a shader
 * of its own it shows the picture as it is.
 */
public class TwoInputFilter extends Filter {
    /**
     * These names match the varyings and textures GPUImageTwoInputFilter supplies, so shaders
     * built here bind both images.
     */
    private static final String HEAD = "precision mediump float;\n"
            + "varying highp vec2 textureCoordinate;\n"
            + "varying highp vec2 textureCoordinate2;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform sampler2D inputImageTexture2;\n";

    public TwoInputFilter() {
        // The pass-through shader never samples the second image, so a bitmap has no visible
        // effect.
        this(new GPUImageTwoInputFilter(NO_FILTER_FRAGMENT_SHADER));
    }

    public TwoInputFilter(GPUImageTwoInputFilter inner) {
        super(inner);
    }

    /**
     * A two-input fragment shader whose body changes the picture's colour c; it may read t (the
     * picture's pixel), o (the second image's pixel) and uv (the picture's texture coordinate).
     */
    public static String shader(String uniforms, String body) {
        // Clamping to 0..1 and keeping the picture's alpha lets a body overshoot without changing
        // transparency.
        return HEAD + uniforms
                + "void main() {\n"
                + "  vec2 uv = textureCoordinate;\n"
                + "  vec4 t = texture2D(inputImageTexture, uv);\n"
                + "  vec4 o = texture2D(inputImageTexture2, textureCoordinate2);\n"
                + "  vec3 c = t.rgb;\n"
                + body
                + "\n  gl_FragColor = vec4(clamp(c, 0.0, 1.0), t.a);\n}";
    }
}
