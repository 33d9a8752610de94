/*
 * Applies GPUImage's tone curve with control points that can be set and read back, optionally
 * followed by one more GPUImage step. In both cases the curve field points at the same curve
 * filter, so setCurves reaches it even when it sits inside a group.
 */
package dallavan.com.lib_filter.filter.gpu.curve;

import android.graphics.PointF;

import java.util.Arrays;

import dallavan.com.lib_filter.filter.gpu.core.Filter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter;

/*
 * A tone curve (GPUImage's), optionally followed by one more GPUImage step. FilterLoader gives
 * every curve filter its curves: composite, red, green, blue control points in 0..1.
 */
public class ToneCurveFilter extends Filter {
    private final GPUImageToneCurveFilter curve;
    private PointF[][] curves;

    public ToneCurveFilter() {
        this(null);
    }

    public ToneCurveFilter(GPUImageFilter after) {
        this(new GPUImageToneCurveFilter(), after);
    }

    private ToneCurveFilter(GPUImageToneCurveFilter curve, GPUImageFilter after) {
        // With an after step, the group draws the curve first and then runs that step on the
        // curve's output.
        super(after == null ? curve : new GPUImageFilterGroup(Arrays.asList(curve, after)));
        this.curve = curve;
    }

    public void setCurves(PointF[][] curves) {
        this.curves = curves;
        curve.setRgbCompositeControlPoints(curves[0]);
        // An array shorter than four sets only the composite curve, and the channel curves keep
        // their defaults.
        if (curves.length > 3) {
            curve.setRedControlPoints(curves[1]);
            curve.setGreenControlPoints(curves[2]);
            curve.setBlueControlPoints(curves[3]);
        }
    }

    public PointF[][] getCurves() {
        return curves;
    }
}
