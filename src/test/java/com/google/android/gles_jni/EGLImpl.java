package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * Host side, not the app's code: the device's EGL, which the host (Robolectric) lacks. On a device
 * {@code EGLContext.getEGL()} answers this class over the GPU driver; Robolectric 4.18.1 never
 * instruments {@code javax.*}, so {@code EGLContext} can't take an {@code @Implements} shadow, and
 * this class stands before android-all's native one on the test classpath instead. It answers one
 * config with a max pbuffer width of {@link #MAX_SIZE}; no drawing.
 */
public class EGLImpl implements EGL10 {
    public static final int MAX_SIZE = 4096;

    private final EGLDisplay display = new EGLDisplay() { };
    private final EGLConfig config = new EGLConfig() { };

    @Override public EGLDisplay eglGetDisplay(Object nativeDisplay) { return display; }
    @Override public boolean eglInitialize(EGLDisplay display, int[] majorMinor) { return true; }
    @Override public boolean eglTerminate(EGLDisplay display) { return true; }

    @Override
    public boolean eglGetConfigs(EGLDisplay display, EGLConfig[] configs, int size, int[] count) {
        if (configs != null && size > 0) {
            configs[0] = config;
        }
        count[0] = 1;
        return true;
    }

    @Override
    public boolean eglGetConfigAttrib(EGLDisplay display, EGLConfig config, int attribute, int[] value) {
        if (config != this.config || attribute != EGL_MAX_PBUFFER_WIDTH) {
            return false;
        }
        value[0] = MAX_SIZE;
        return true;
    }

    @Override public boolean eglChooseConfig(EGLDisplay d, int[] a, EGLConfig[] c, int s, int[] n) { return false; }
    @Override public boolean eglCopyBuffers(EGLDisplay d, EGLSurface s, Object p) { return false; }
    @Override public EGLContext eglCreateContext(EGLDisplay d, EGLConfig c, EGLContext s, int[] a) { return EGL_NO_CONTEXT; }
    @Override public EGLSurface eglCreatePbufferSurface(EGLDisplay d, EGLConfig c, int[] a) { return EGL_NO_SURFACE; }
    @Override public EGLSurface eglCreatePixmapSurface(EGLDisplay d, EGLConfig c, Object p, int[] a) { return EGL_NO_SURFACE; }
    @Override public EGLSurface eglCreateWindowSurface(EGLDisplay d, EGLConfig c, Object w, int[] a) { return EGL_NO_SURFACE; }
    @Override public boolean eglDestroyContext(EGLDisplay d, EGLContext c) { return false; }
    @Override public boolean eglDestroySurface(EGLDisplay d, EGLSurface s) { return false; }
    @Override public EGLContext eglGetCurrentContext() { return EGL_NO_CONTEXT; }
    @Override public EGLDisplay eglGetCurrentDisplay() { return EGL_NO_DISPLAY; }
    @Override public EGLSurface eglGetCurrentSurface(int readDraw) { return EGL_NO_SURFACE; }
    @Override public int eglGetError() { return EGL_SUCCESS; }
    @Override public boolean eglMakeCurrent(EGLDisplay d, EGLSurface w, EGLSurface r, EGLContext c) { return false; }
    @Override public boolean eglQueryContext(EGLDisplay d, EGLContext c, int a, int[] v) { return false; }
    @Override public String eglQueryString(EGLDisplay d, int name) { return null; }
    @Override public boolean eglQuerySurface(EGLDisplay d, EGLSurface s, int a, int[] v) { return false; }
    @Override public boolean eglReleaseThread() { return true; }
    @Override public boolean eglSwapBuffers(EGLDisplay d, EGLSurface s) { return false; }
    @Override public boolean eglWaitGL() { return true; }
    @Override public boolean eglWaitNative(int engine, Object bindTarget) { return true; }
}
