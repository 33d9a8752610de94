package dallavan.com.lib_filter.filter.gpu.tone;

import android.opengl.GLES20;

import dallavan.com.lib_filter.filter.gpu.core.Filter;

/**
 * A filter whose shader changes each pixel's colour c by a short GLSL body. The body may read t
 * (the pixel), l (its luminance), uv (its texture coordinate) and texel (one pixel in texture
 * units), and may sample inputImageTexture around uv. The looks GPUImage has no filter for are
 * written this way.
 */
public class ToneFilter extends Filter {
    private static final String HEAD = "precision mediump float;\n"
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform vec2 texel;\n";
    private int texelLocation;

    public ToneFilter(String body) {
        this("", body);
    }

    /** uniforms declares the extra uniforms the body reads. */
    protected ToneFilter(String uniforms, String body) {
        // l uses the 0.299/0.587/0.114 luma weights. c is clamped only at the end, so a body may
        // overshoot in between. Alpha passes through unchanged.
        super(NO_FILTER_VERTEX_SHADER, HEAD + uniforms
                + "void main() {\n"
                + "  vec2 uv = textureCoordinate;\n"
                + "  vec4 t = texture2D(inputImageTexture, uv);\n"
                + "  vec3 c = t.rgb;\n"
                + "  float l = dot(c, vec3(0.299, 0.587, 0.114));\n"
                + body
                + "\n  gl_FragColor = vec4(clamp(c, 0.0, 1.0), t.a);\n}");
    }

    /** The GLSL body that averages the 3x3 samples that lie step apart around uv into c. */
    public static String blur(String step) {
        // Overwrites c, so a body that still needs the original must save it first.
        return "vec3 s = vec3(0.0);\n"
                + "for (int i = -1; i <= 1; i++) for (int j = -1; j <= 1; j++)\n"
                + "  s += texture2D(inputImageTexture, uv + vec2(float(i), float(j)) * " + step + ").rgb;\n"
                + "c = s / 9.0;";
    }

    /** A float as a GLSL constant. */
    public static String f(float value) {
        // A concatenated float always has a decimal point or exponent, e.g. 2 gives "(2.0)", as
        // GLSL float maths needs. The brackets keep a negative value intact after an operator.
        return "(" + value + ")";
    }

    @Override
    public void onInit() {
        super.onInit();
        // The program exists only after super.onInit.
        texelLocation = GLES20.glGetUniformLocation(getProgram(), "texel");
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        // A width of 1080 gives 1/1080 ≈ 0.000926.
        setFloatVec2(texelLocation, new float[]{1.0f / width, 1.0f / height});
    }
}
