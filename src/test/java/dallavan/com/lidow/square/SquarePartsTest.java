/*
 * Robolectric tests for two parts of the square view: SquareProcessor, which builds a blurred
 * square from a photo, and RotationDetector, which reports how far two fingers have turned. edges
 * measures sharpness along one row, so a blurrier square scores lower. event builds a MotionEvent
 * with one pointer per point, ids numbered from 0, so the detector sees real multi-touch input.
 */
package dallavan.com.lidow.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import dallavan.com.lidow.custom.view.square.RotationDetector;
import dallavan.com.lidow.custom.view.square.SquareProcessor;

@RunWith(RobolectricTestRunner.class)
public class SquarePartsTest {

    /** Sum of the differences between neighbouring pixels along the middle row. */
    private static long edges(Bitmap bitmap) {
        long sum = 0;
        // Only the red channel of the middle row counts; for the striped input below, its 19
        // black/white steps of 255 each sum to 4845 before any blur.
        int y = bitmap.getHeight() / 2;
        for (int x = 1; x < bitmap.getWidth(); x++) {
            sum += Math.abs(Color.red(bitmap.getPixel(x, y)) - Color.red(bitmap.getPixel(x - 1, y)));
        }
        return sum;
    }

    @Test
    public void squareBackgroundGrowsBlurrierWithStrength() {
        Bitmap photo = Bitmap.createBitmap(200, 120, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 120; y++) {
                // Columns 0 to 9 are white, 10 to 19 black and so on, giving 20 stripes 10 pixels
                // wide.
                photo.setPixel(x, y, (x / 10) % 2 == 0 ? Color.WHITE : Color.BLACK);
            }
        }
        SquareProcessor processor = new SquareProcessor();
        Bitmap light = processor.createSquare(photo, 0, 5);
        // The square side is 120, the photo's shorter side, and the result is 120 by 120.
        assertEquals(120, processor.getSquareSide());
        assertEquals(120, light.getWidth());
        assertEquals(120, light.getHeight());
        assertNotSame(photo, light);
        Bitmap strong = processor.createSquare(photo, processor.getSquareSide(), 80);
        // The stronger blur must smooth the stripes more, leaving a smaller edge sum.
        assertTrue(edges(strong) < edges(light));
        assertNull(processor.createSquare(null, 0, 15));
    }

    private static MotionEvent event(int action, float[][] points) {
        int n = points.length;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = points[i][0];
            coords[i].y = points[i][1];
        }
        long now = SystemClock.uptimeMillis();
        // Pointer count n with the built ids and coordinates; meta, button and edge values are 0
        // and both precisions 1.
        return MotionEvent.obtain(now, now, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void rotationIsTheTurnSinceTheSecondFingerCounterClockwisePositive() {
        // A one-element array so the anonymous listener can write to it; NaN marks that onRotate
        // was not called.
        final float[] seen = {Float.NaN};
        RotationDetector detector = new RotationDetector(new RotationDetector.RotationListener() {
            @Override
            public void onRotate(RotationDetector d) {
                seen[0] = d.getAngle();
            }
        });
        detector.onTouchEvent(event(MotionEvent.ACTION_DOWN, new float[][]{{100, 100}}));
        // The pointer index 1 is packed into the action's upper bits, so this reports the second
        // finger going down.
        detector.onTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                new float[][]{{100, 100}, {0, 100}}));
        // the first finger swings from the right of the second to above it: a quarter turn
        // counter-clockwise on screen (y grows downward)
        detector.onTouchEvent(event(MotionEvent.ACTION_MOVE, new float[][]{{0, 0}, {0, 100}}));
        // The first finger relative to the second goes from (100, 0) to (0, -100); y grows
        // downward, so that vector now points up, giving +90. The next move gives (0, 100),
        // pointing down, and -90.
        assertEquals(90f, seen[0], 0.01f);
        detector.onTouchEvent(event(MotionEvent.ACTION_MOVE, new float[][]{{0, 200}, {0, 100}}));
        assertEquals(-90f, seen[0], 0.01f);
        // after a finger lifts, moves report nothing until a second finger is down again
        detector.onTouchEvent(event(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                new float[][]{{0, 200}, {0, 100}}));
        // Reset so that any later onRotate call would show up as a number.
        seen[0] = Float.NaN;
        detector.onTouchEvent(event(MotionEvent.ACTION_MOVE, new float[][]{{50, 50}}));
        assertTrue(Float.isNaN(seen[0]));
    }
}
