/*
 * Checks FilterLoader's two curve formats, acv and dat, each once on a hand-built stream and once
 * on a bundled asset.
 */
package dallavan.com.lib_filter.filter.gpu;

import static org.junit.Assert.assertEquals;

import android.graphics.PointF;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dallavan.com.lib_filter.filter.gpu.curve.ToneCurveFilter;

@RunWith(RobolectricTestRunner.class)
public class FilterLoaderTest {
    @Test
    public void acvPointsAreOutputThenInputAndTheAssetIsIdentity() throws Exception {
        // DataOutputStream writes big-endian 16-bit values.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeShort(4);
        out.writeShort(1);
        out.writeShort(2);
        out.writeShort(51);
        // After the three leading values, each point is written output first, then input. The
        // pairs 51,0 and 204,255 therefore become x 0, y 0.2 and x 1, y 0.8 after division by 255.
        out.writeShort(0);
        out.writeShort(204);
        out.writeShort(255);
        PointF[] curve = FilterLoader.readCurves(new ByteArrayInputStream(bytes.toByteArray()), "acv")[0];
        assertEquals(0f, curve[0].x, 0f);
        assertEquals(0.2f, curve[0].y, 1e-6f);
        assertEquals(1f, curve[1].x, 0f);
        assertEquals(0.8f, curve[1].y, 1e-6f);

        // The l16 asset must give five curves, and the second point of the fourth curve must have
        // output 1.
        ToneCurveFilter filter = FilterLoader.loadCurve(RuntimeEnvironment.getApplication(), "filter/lomo/l16.acv");
        assertEquals(5, filter.getCurves().length);
        assertEquals(1f, filter.getCurves()[3][1].y, 0f);
    }

    @Test
    public void datIsOneByteTablePerChannel() throws Exception {
        // 512 bytes make two 256-entry tables, so two curves come back; the only nonzero byte is
        // entry 10 of the second.
        byte[] table = new byte[512];
        table[256 + 10] = (byte) 200;
        PointF[][] curves = FilterLoader.readCurves(new ByteArrayInputStream(table), "dat");
        assertEquals(2, curves.length);
        // Entry i maps input i/255 to its byte/255, so entry 10 holding 200 gives about 0.039 and
        // 0.784.
        assertEquals(10 / 255f, curves[1][10].x, 1e-6f);
        assertEquals(200 / 255f, curves[1][10].y, 1e-6f);

        ToneCurveFilter filter = FilterLoader.loadDat(RuntimeEnvironment.getApplication(), "filter/Dat/HDR.dat");
        // HDR.dat must give four curves, and entry 128 of the third maps 128 to 128.
        assertEquals(4, filter.getCurves().length);
        assertEquals(128 / 255f, filter.getCurves()[2][128].y, 1e-6f);
    }
}
