/*
 * Pins a 360 by 640 dp xhdpi screen and checks ScreenUtil: width comes back in dp, the dp height
 * converts back to the pixel height, and 50 becomes 100 at xhdpi's density of 2.
 */
package dallavan.com.lidow.ads;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ScreenUtilTest {

    @Test
    public void screenSizeIsInDpAndConvertsBackToPixels() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(360, ScreenUtil.getScreenWidth(context));
        // getScreenHeight gives dp, so dpToPx of it must match heightPixels exactly.
        assertEquals(context.getResources().getDisplayMetrics().heightPixels,
                ScreenUtil.dpToPx(context, ScreenUtil.getScreenHeight(context)));
        assertEquals(100, ScreenUtil.convertSize(context, 50));
    }
}
