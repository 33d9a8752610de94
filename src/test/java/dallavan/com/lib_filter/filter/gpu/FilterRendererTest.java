/*
 * Runs GPUFilterHelper.applyFilter on a solid red bitmap. The chain uses one plain stage twice,
 * around a tone curve. The callback must arrive on the main thread with a new bitmap of the same
 * size, whose bottom-right pixel is still red.
 */
package dallavan.com.lib_filter.filter.gpu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import dallavan.com.lib_filter.filter.callback.FilterCallback;
import dallavan.com.lib_filter.filter.gpu.base.Filter;
import dallavan.com.lib_filter.filter.gpu.base.FilterChain;
import dallavan.com.lib_filter.filter.gpu.curve.ToneCurveFilter;

@RunWith(RobolectricTestRunner.class)
public class FilterRendererTest {
    @Test
    public void chainRendersOffScreenAndAnswersOnMainThread() throws Exception {
        // Pixel 32,19, checked at the end, is the bottom-right corner of this 33 by 20 bitmap.
        Bitmap source = Bitmap.createBitmap(33, 20, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        ToneCurveFilter curve = FilterLoader.loadCurve(RuntimeEnvironment.getApplication(), "filter/a1.acv", 0.5f);
        Filter stage = new Filter();
        // The same Filter instance sits at both ends of the chain; wrapping Arrays.asList in an
        // ArrayList gives the chain a resizable list.
        FilterChain chain = new FilterChain(new ArrayList<>(Arrays.asList(stage, curve, stage)));
        // The callback stores its thread, then the bitmap, so index 0 and index 1 are read after
        // the wait.
        final List<Object> answer = new ArrayList<>();
        new GPUImageView(RuntimeEnvironment.getApplication()).setImage(source);
        GPUFilterHelper.applyFilter(source, chain, new FilterCallback() {
            @Override
            public void onFilterApplied(Bitmap bitmap) {
                answer.add(Thread.currentThread());
                answer.add(bitmap);
            }
        });
        // Polls up to 500 times at 10 ms, about five seconds, draining the main looper each round
        // so a posted callback can run.
        for (int i = 0; i < 500 && answer.isEmpty(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertSame(Looper.getMainLooper().getThread(), answer.get(0));
        Bitmap result = (Bitmap) answer.get(1);
        assertNotSame(source, result);
        assertEquals(33, result.getWidth());
        assertEquals(20, result.getHeight());
        // The corner must come through unchanged, so none of the stages may alter pure red there.
        assertEquals(Color.RED, result.getPixel(32, 19));
    }
}
