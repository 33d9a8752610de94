/* Stands in for the phone's GPU: GLUtils.texImage2D succeeds and keeps a copy of each image
 * uploaded on this thread until the next read-back (ShadowGPUImageNativeLibrary). */
package stubs.gpu;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GLUtils.class)
public class ShadowGLUtils {
    private static final ThreadLocal<List<Bitmap>> uploaded = new ThreadLocal<List<Bitmap>>() {
        @Override
        protected List<Bitmap> initialValue() {
            return new ArrayList<>();
        }
    };

    /* The uploads since the last read-back on this thread; the list is emptied. */
    static List<Bitmap> takeUploaded() {
        List<Bitmap> images = uploaded.get();
        uploaded.remove();
        return images;
    }

    @Implementation
    protected static int native_getInternalFormat(Bitmap bitmap) {
        return GLES20.GL_RGBA;
    }

    @Implementation
    protected static int native_getType(Bitmap bitmap) {
        return GLES20.GL_UNSIGNED_BYTE;
    }

    @Implementation
    protected static int native_texImage2D(int target, int level, int internalFormat, Bitmap bitmap, int type, int border) {
        uploaded.get().add(bitmap.copy(Bitmap.Config.ARGB_8888, false));
        return 0;
    }

    @Implementation
    protected static int native_texSubImage2D(int target, int level, int x, int y, Bitmap bitmap, int format, int type) {
        return 0;
    }
}
