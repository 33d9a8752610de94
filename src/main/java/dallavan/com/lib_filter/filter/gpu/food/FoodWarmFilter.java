package dallavan.com.lib_filter.filter.gpu.food;

import dallavan.com.lib_filter.filter.gpu.tone.ToneFilter;

/**
 * Food warm: a warm cast.
 */
public class FoodWarmFilter extends ToneFilter {
    public FoodWarmFilter() {
        // Red up 8%, blue down 10%: white becomes (1.08, 1.0, 0.9), and the red is clamped to 1.
        super("c *= vec3(1.08, 1.0, 0.9);");
    }
}
