/* Stands in for the phone's GPU: GPUImage reads the rendered pixels back through this native
 * library; here the read-back bitmap gets the picture that was uploaded to be rendered (the first
 * upload of its size; GPUImage pads an odd width by one column), so a rendered result equals its
 * input. */
package stubs.gpu;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Empty, so no native library loads, unlike the real class.
 */
@Implements(className = "jp.co.cyberagent.android.gpuimage.GPUImageNativeLibrary", isInAndroidSdk = false)
public class ShadowGPUImageNativeLibrary {
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static void adjustBitmap(Bitmap bitmap) {
        for (Bitmap image : ShadowGLUtils.takeUploaded()) {
            int extra = image.getWidth() - bitmap.getWidth();
            if (image.getHeight() == bitmap.getHeight() && (extra == 0 || extra == 1)) {
                new Canvas(bitmap).drawBitmap(image, 0, 0, null);
                return;
            }
        }
    }
}
