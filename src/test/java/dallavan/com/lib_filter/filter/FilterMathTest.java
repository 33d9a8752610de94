/*
 * Pins the mappings in FilterMath from slider values 0 to 100: reversed ranges, two slopes meeting
 * at 50, and straight-line results past the slider's ends.
 */
package dallavan.com.lib_filter.filter;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FilterMathTest {
    private static final float EPS = 1e-4f;

    @Test
    public void reversedRangesRunDownward() {
        // Gamma runs from 1.2 down to 0.8 and fade from 1 down to 0.
        assertEquals(1.2f, FilterMath.toGamma(0), EPS);
        assertEquals(0.8f, FilterMath.toGamma(100), EPS);
        assertEquals(1f, FilterMath.toFade(0), EPS);
        assertEquals(0f, FilterMath.toFade(100), EPS);
        assertEquals(0.3f, FilterMath.toVignette(100), EPS);
    }

    @Test
    public void contrastAndTemperatureHaveTwoSlopesMeetingAtTheCentre() {
        // 0.004 per step below 50, so 0 maps to 0.8, and 0.008 per step above it, reaching 1.4 at
        // 100.
        assertEquals(0.996f, FilterMath.toContrast(49), EPS);
        assertEquals(1.0f, FilterMath.toContrast(50), EPS);
        assertEquals(1.4f, FilterMath.toContrast(100), EPS);
        // 20 per step below 50, so 0 maps to 4000, and 60 per step above it, reaching 8000 at 100.
        assertEquals(4980f, FilterMath.toTemperature(49), 0.01f);
        assertEquals(5000f, FilterMath.toTemperature(50), 0.01f);
        assertEquals(8000f, FilterMath.toTemperature(100), 0.01f);
    }

    @Test
    public void valuesOutsideTheSliderExtrapolate() {
        // A quarter of the way from -0.2 to 0.2 is -0.1; 0.4 at 150 is the same -0.2 to 0.2 line
        // continued past 100.
        assertEquals(-0.1f, FilterMath.interpolate(25, -0.2f, 0.2f), EPS);
        assertEquals(0.4f, FilterMath.toBrightness(150), EPS);
    }
}
