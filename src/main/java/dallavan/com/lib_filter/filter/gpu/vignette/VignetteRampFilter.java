package dallavan.com.lib_filter.filter.gpu.vignette;

import android.graphics.PointF;
import android.opengl.GLES20;

import dallavan.com.lib_filter.filter.gpu.tone.ToneFilter;

/**
 * Base of the vignette filters that change one value from the centre out: v is centerValue up to
 * the distance start from center, edgeValue beyond end, and runs smoothly between; the body
 * applies v to c. The centre is read when the filter starts drawing, so moving the PointF before
 * that moves every filter that holds it.
 */
public class VignetteRampFilter extends ToneFilter {
    private final PointF center;
    private final float[] ramp;
    private int centerLocation;
    private int rampLocation;

    public VignetteRampFilter(PointF center, float centerValue, float edgeValue, float start, float end, String body) {
        // ramp packs centerValue, edgeValue, start and end. The distance is in texture units, so
        // on a non-square picture the ring is an ellipse in pixels. GLSL leaves smoothstep
        // undefined unless start is below end.
        super("uniform vec2 center;\nuniform vec4 ramp;\n",
                "float v = mix(ramp.x, ramp.y, smoothstep(ramp.z, ramp.w, distance(uv, center)));\n" + body);
        this.center = center;
        this.ramp = new float[]{centerValue, edgeValue, start, end};
    }

    @Override
    public void onInit() {
        super.onInit();
        centerLocation = GLES20.glGetUniformLocation(getProgram(), "center");
        rampLocation = GLES20.glGetUniformLocation(getProgram(), "ramp");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // Set only here, after onInit has found the locations.
        setPoint(centerLocation, center);
        setFloatVec4(rampLocation, ramp);
    }
}
