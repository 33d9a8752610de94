package dallavan.com.lib_filter.filter.gpu;

/*
 * Turns slider-style amounts (-100..100, 0 = unchanged) into filter parameters.
 */
public class CurveMath {
    /* Contrast factor: -100 gives 0, 0 gives 1, 100 gives 2. */
    public static float toContrast(float amount) {
        // Not clamped: 150 gives 2.5 and -150 gives -0.5.
        return 1.0f + amount / 100.0f;
    }

    /* Saturation: -100 gives 0 (grey), 0 gives 1, 100 gives 2. */
    public static float toSaturation(float amount) {
        return 1.0f + amount / 100.0f;
    }

    /* Offset on the 0..1 scale: 100 gives 1. */
    public static float toOffset(float amount) {
        // Not clamped either; -50 gives -0.5.
        return amount / 100.0f;
    }
}
