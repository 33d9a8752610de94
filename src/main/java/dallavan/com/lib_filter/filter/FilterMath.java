/*
 * Turns a slider value, meant to be 0 to 100, into the float parameter of an image adjustment by
 * linear interpolation between fixed ends. Inputs are not clamped, so values outside 0 to 100 go
 * past the ends.
 */
package dallavan.com.lib_filter.filter;

public class FilterMath {

    /**
     * 0 gives min and 100 gives max; for example, 25 with -0.2 to 0.2 gives -0.2 + 25 * 0.4 / 100
     * = -0.1.
     */
    public static float interpolate(int value, float min, float max) {
        return min + (value * (max - min) / 100f);
    }

    public static float toNormalizedOffset(int value) {
        return interpolate(value, -0.2f, 0.2f);
    }

    public static float toContrast(int value) {
        // Splits at 50 into two ranges that meet near 1.0: 49 gives 0.996, 50 gives 1.0 and 100
        // gives 1.4.
        return value < 50
                ? interpolate(value, 0.8f, 1.2f)
                : interpolate(value, 0.6f, 1.4f);
    }

    public static float toSaturation(int value) {
        return interpolate(value, 0f, 2f);
    }

    public static float toBrightness(int value) {
        return interpolate(value, -0.2f, 0.2f);
    }

    public static float toTemperature(int value) {
        // Same split: 0 gives 4000, 49 gives 4980, 50 gives 5000 and 100 gives 8000.
        return value < 50
                ? interpolate(value, 4000f, 6000f)
                : interpolate(value, 2000f, 8000f);
    }

    public static float toTint(int value) {
        return interpolate(value, -100f, 100f);
    }

    public static float toExposure(int value) {
        return interpolate(value, -0.5f, 0.5f);
    }

    public static float toGamma(int value) {
        // Here min is above max, so the result falls as the value rises: 0 gives 1.2 and 100 gives
        // 0.8. Fade and vignette behave the same way.
        return interpolate(value, 1.2f, 0.8f);
    }

    public static float toHue(int value) {
        return interpolate(value, 0f, 360f);
    }

    public static float toHighlight(int value) {
        return interpolate(value, 0f, 1f);
    }

    public static float toFade(int value) {
        return interpolate(value, 1f, 0f);
    }

    public static float toSharpen(int value) {
        return interpolate(value, 0f, 2f);
    }

    public static float toBlur(int value) {
        return interpolate(value, 0f, 2f);
    }

    public static float toGlow(int value) {
        return interpolate(value, 0f, 2f);
    }

    public static float toVignette(int value) {
        return interpolate(value, 0.75f, 0.3f);
    }

}
