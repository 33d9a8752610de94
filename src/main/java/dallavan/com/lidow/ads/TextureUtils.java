package dallavan.com.lidow.ads;

import android.opengl.GLES20;

/**
 * Keeps a render size within the largest texture the device's GL can hold.
 */
public final class TextureUtils {

    private TextureUtils() {
    }

    /**
     * The requested size, or the GL maximum when that is smaller. Without a current GL context
     * the maximum reads as 0 and the requested size is returned.
     */
    public static int clampTexture(int requested) {
        int[] max = new int[1];
        GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, max, 0);
        // Example: a request of 8192 with a maximum of 4096 gives 4096.
        return max[0] > 0 ? Math.min(requested, max[0]) : requested;
    }
}
