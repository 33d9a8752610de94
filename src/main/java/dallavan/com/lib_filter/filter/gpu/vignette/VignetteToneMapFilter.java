/*
 * Runs a two-input shader that keeps the unchanged pixel as p and lets the body compute the
 * changed colour. It then blends from p towards that colour by a mask m, which rises smoothly from
 * 0 at distance start from center to 1 at end. The reverse flag picks the weight: with 0 the
 * weight is 1 - m, so the change is full inside the circle; with 1 the weight is m, so the change
 * is full outside.
 */
package dallavan.com.lib_filter.filter.gpu.vignette;

import android.graphics.PointF;
import android.opengl.GLES20;

import dallavan.com.lib_filter.filter.gpu.blend.TwoInputFilter;
import dallavan.com.lib_filter.filter.gpu.effect.ToneMapFilter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;

/**
 * The tone map (see ToneMapFilter) applied in full up to the distance start from center and
 * fading out by end; reversed, it is applied outside instead.
 */
public class VignetteToneMapFilter extends TwoInputFilter {
    private final Masked masked;

    public VignetteToneMapFilter(PointF center, float start, float end) {
        this(center, start, end, "c = " + ToneMapFilter.MAPPED + ";");
    }

    /** body sets c to the picture changed in full. */
    protected VignetteToneMapFilter(PointF center, float start, float end, String body) {
        this(new Masked(center, start, end, body));
    }

    private VignetteToneMapFilter(Masked masked) {
        super(masked);
        this.masked = masked;
    }

    /**
     * Only stores the flag; Masked copies it into ramp.z in onInitialized, so it takes effect the
     * next time the filter initializes.
     */
    public void setReverse(boolean reverse) {
        masked.reverse = reverse ? 1.0f : 0.0f;
    }

    private static class Masked extends GPUImageTwoInputFilter {
        private final PointF center;
        private final float[] ramp;
        private float reverse;

        Masked(PointF center, float start, float end, String body) {
            super(TwoInputFilter.shader("uniform vec2 center;\nuniform vec3 ramp;\n",
                    "vec3 p = c;\n" + body + "\n"
                            + "float m = smoothstep(ramp.x, ramp.y, distance(uv, center));\n"
                            + "c = mix(p, c, mix(1.0 - m, m, ramp.z));"));
            this.center = center;
            // ramp.z starts at 0, which puts the effect inside the circle, until onInitialized
            // overwrites it with reverse.
            this.ramp = new float[]{start, end, 0.0f};
        }

        @Override
        public void onInitialized() {
            super.onInitialized();
            // Copied before the uniform upload so the shader sees the current reverse flag.
            ramp[2] = reverse;
            setPoint(GLES20.glGetUniformLocation(getProgram(), "center"), center);
            setFloatVec3(GLES20.glGetUniformLocation(getProgram(), "ramp"), ramp);
        }
    }
}
