// Stand-in for Android's EGL context on the test host, for the same reason as EGLImpl beside it:
// the one in android-all builds a GL binding whose native half the host lacks.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {
    public EGLContextImpl(long context) {
    }

    public GL getGL() {
        return null;
    }
}
