/* Stands in for the phone's GPU: the device reports OpenGL ES 2.0. Everything else is
 * Robolectric's ActivityManager shadow. */
package stubs.gpu;

import android.app.ActivityManager;
import android.content.pm.ConfigurationInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

@Implements(ActivityManager.class)
public class ShadowGlesActivityManager extends ShadowActivityManager {
    @Implementation
    @Override
    protected ConfigurationInfo getDeviceConfigurationInfo() {
        ConfigurationInfo info = super.getDeviceConfigurationInfo();
        if (info == null) {
            info = new ConfigurationInfo();
        }
        // Forced to at least ES 2.0, whatever the device reports.
        if (info.reqGlEsVersion < 0x20000) {
            info.reqGlEsVersion = 0x20000;
        }
        return info;
    }
}
