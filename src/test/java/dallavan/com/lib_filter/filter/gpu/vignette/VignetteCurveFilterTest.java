/*
 * Checks that a dat curve stream given to VignetteCurveFilter becomes its 256-wide tone-map bitmap
 * once ifNeedInit runs.
 */
package dallavan.com.lib_filter.filter.gpu.vignette;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;

import java.io.ByteArrayInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;

@RunWith(RobolectricTestRunner.class)
public class VignetteCurveFilterTest {
    @Test
    public void datCurveBecomesTheToneMapAtStart() {
        byte[] curves = new byte[1024];
        // Four 256-byte tables: the first inverts, the second is identity, the third doubles and
        // caps at 255, the fourth halves.
        for (int i = 0; i < 256; i++) {
            curves[i] = (byte) (255 - i);
            curves[256 + i] = (byte) i;
            curves[512 + i] = (byte) Math.min(255, 2 * i);
            curves[768 + i] = (byte) (i / 2);
        }
        final ByteArrayInputStream stream = new ByteArrayInputStream(curves);
        // An anonymous subclass in the same package reaches the package-level setup methods and
        // returns the inner two-input filter's bitmap.
        Bitmap map = new VignetteCurveFilter(new PointF(0.5f, 0.5f), 0.2f, 0.75f) {
            Bitmap map() {
                setCurveStream(stream);
                setCurveType("dat");
                ifNeedInit();
                return ((GPUImageTwoInputFilter) getInner()).getBitmap();
            }
        }.map();
        assertEquals(256, map.getWidth());
        // At x 100 the channel tables give 100, 200 and 50, and the first table is then applied to
        // each. That yields red 255−100=155, green 255−200=55 and blue 255−50=205.
        assertEquals(Color.rgb(155, 55, 205), map.getPixel(100, 0));
    }
}
