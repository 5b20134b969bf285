// Stand-in for Android's EGL driver on the test host, which has no GPU. Robolectric never loads
// javax.* classes itself, so EGLContext.getEGL() builds this class from the test class path, in
// place of the one in android-all whose native half the host lacks. It reports one matching
// configuration, so that libGDX's check for OpenGL ES 2.0 passes and the game view is made; no
// surface is ever created, so nothing else is used.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class EGLImpl implements EGL10 {
    private final EGLDisplay display = new EGLDisplay() {};
    private final EGLConfig config = new EGLConfig() {};

    public boolean eglChooseConfig(EGLDisplay d, int[] attribs, EGLConfig[] configs, int size, int[] count) {
        if (configs != null && size > 0) configs[0] = config;
        count[0] = 1;
        return true;
    }
    public EGLDisplay eglGetDisplay(Object nativeDisplay) { return display; }
    public boolean eglInitialize(EGLDisplay d, int[] version) { return true; }
    public boolean eglTerminate(EGLDisplay d) { return true; }
    public int eglGetError() { return EGL_SUCCESS; }

    public boolean eglCopyBuffers(EGLDisplay d, EGLSurface s, Object p) { return false; }
    public EGLContext eglCreateContext(EGLDisplay d, EGLConfig c, EGLContext share, int[] a) { return EGL_NO_CONTEXT; }
    public EGLSurface eglCreatePbufferSurface(EGLDisplay d, EGLConfig c, int[] a) { return EGL_NO_SURFACE; }
    public EGLSurface eglCreatePixmapSurface(EGLDisplay d, EGLConfig c, Object p, int[] a) { return EGL_NO_SURFACE; }
    public EGLSurface eglCreateWindowSurface(EGLDisplay d, EGLConfig c, Object w, int[] a) { return EGL_NO_SURFACE; }
    public boolean eglDestroyContext(EGLDisplay d, EGLContext c) { return true; }
    public boolean eglDestroySurface(EGLDisplay d, EGLSurface s) { return true; }
    public boolean eglGetConfigAttrib(EGLDisplay d, EGLConfig c, int attribute, int[] value) { return false; }
    public boolean eglGetConfigs(EGLDisplay d, EGLConfig[] configs, int size, int[] count) { return eglChooseConfig(d, null, configs, size, count); }
    public EGLContext eglGetCurrentContext() { return EGL_NO_CONTEXT; }
    public EGLDisplay eglGetCurrentDisplay() { return EGL_NO_DISPLAY; }
    public EGLSurface eglGetCurrentSurface(int readdraw) { return EGL_NO_SURFACE; }
    public boolean eglMakeCurrent(EGLDisplay d, EGLSurface draw, EGLSurface read, EGLContext c) { return false; }
    public boolean eglQueryContext(EGLDisplay d, EGLContext c, int attribute, int[] value) { return false; }
    public String eglQueryString(EGLDisplay d, int name) { return ""; }
    public boolean eglQuerySurface(EGLDisplay d, EGLSurface s, int attribute, int[] value) { return false; }
    public boolean eglReleaseThread() { return true; }
    public boolean eglSwapBuffers(EGLDisplay d, EGLSurface s) { return false; }
    public boolean eglWaitGL() { return true; }
    public boolean eglWaitNative(int engine, Object bindTarget) { return true; }
}
