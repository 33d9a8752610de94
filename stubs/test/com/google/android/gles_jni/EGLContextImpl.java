/* Stands in for the phone's GPU: an EGL context without a GL10 object (the platform's makes a
 * native GLImpl). Like EGLImpl, it replaces the platform class from the test class path, since
 * javax.microedition.khronos.egl.EGL10 makes one outside Robolectric's sandbox. */
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {
    public EGLContextImpl(long context) {
    }

    @Override
    public GL getGL() {
        return null;
    }
}
