/*
 * Fills Analytics' static asset lists and checks that every listed path decodes through
 * BitmapUtils.loadAssetBitmap.
 */
package dallavan.com.lidow.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @Test
    public void everyListedMenuItemIsAnAssetThatDecodes() {
        Analytics.loadSplashShapes();
        Analytics.loadBlurShapes();
        Analytics.loadFlareItems();
        Analytics.loadTextPatterns();
        Analytics.loadBackgrounds();
        Analytics.loadPopularItems();
        Analytics.loadSquareFrames();
        // The second call must still leave 56 entries, so repeating the load may not append
        // duplicates.
        Analytics.loadSquareFrames();
        assertEquals(56, Analytics.squareFrames.size());
        assertEquals(13, Analytics.backgrounds.size());
        Resources res = RuntimeEnvironment.getApplication().getResources();
        for (List<String> list : new List[]{Analytics.splashShapes, Analytics.blurItems, Analytics.flareItems,
                Analytics.patternPaths, Analytics.backgrounds, Analytics.popularItems, Analytics.squareFrames}) {
            for (String path : list) {
                // The path is the failure message, naming the asset that failed to decode.
                assertNotNull(path, BitmapUtils.loadAssetBitmap(res, path));
            }
        }
    }
}
