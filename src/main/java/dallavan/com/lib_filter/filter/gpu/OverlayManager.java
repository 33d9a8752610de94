package dallavan.com.lib_filter.filter.gpu;

import android.content.Context;

/*
 * The overlays of the Overlay screen: category 5 = textures (soft light), 6 = noise (overlay
 * blend). Each item carries its image and the blend it is drawn with.
 */
public class OverlayManager extends FilterManager {
    /**
     * Each name maps to filter/art/<name>.jpg.
     */
    private static final String[] TEXTURES = {"paper", "pencil", "oldpaper", "colorpencil", "blot",
            "kraft", "spot", "oldpaper2", "moviespot", "oldmovie"};
    /**
     * Files run from noise_1.png to noise_5.png.
     */
    private static final int NOISE_COUNT = 5;

    public OverlayManager(Context context, int category) {
        // Any other category leaves the list empty.
        if (category == 5) {
            for (String name : TEXTURES) {
                items.add(new GpuFilter(context, name, FilterType.SOFT_LIGHT_BLEND, "filter/art/" + name + ".jpg"));
            }
        } else if (category == 6) {
            for (int i = 1; i <= NOISE_COUNT; i++) {
                items.add(new GpuFilter(context, "noise " + i, FilterType.OVERLAY_BLEND, "filter/noise/noise_" + i + ".png"));
            }
        }
    }
}
