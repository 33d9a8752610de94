package dallavan.com.lidow.custom.view.flares;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.Arrays;

import dallavan.com.lidow.ads.Analytics;
import dallavan.com.lidow.ads.BitmapUtils;

/**
 * The lens flares of Analytics.flareItems: each image is the light source, repeated smaller as
 * ghosts along the flare's line.
 */
public class FlareProvider {
    private final Context context;

    public FlareProvider(Context context) {
        this.context = context;
    }

    public int getCount() {
        return Analytics.flareItems.size();
    }

    /**
     * index must be below getCount().
     */
    public Flare getFlare(int index) {
        // All four elements share this one bitmap.
        Bitmap bitmap = BitmapUtils.load(context.getResources(), Analytics.flareItems.get(index));
        // The first element is the source at 0.4 of the shorter side; the others are ghosts, the
        // last at the mirrored source point.
        return new FlareItem(Arrays.asList(
                new Flare(bitmap, 0f, 0.4f),
                new Flare(bitmap, 0.7f, 0.1f),
                new Flare(bitmap, 1.4f, 0.2f),
                new Flare(bitmap, 2f, 0.12f)));
    }
}
