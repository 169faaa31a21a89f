// Stand-in for android's com.google.android.gles_jni.EGLImpl (test classpath only): the real one
// is native. This EGL has one display and reports one config, so libGDX's GL 2.0 check passes;
// it makes no surfaces and draws nothing.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class EGLImpl implements EGL10 {
	private final EGLDisplay display = new EGLDisplay() {};
	private final EGLConfig config = new EGLConfig() {};
	private final EGLContext context = new EGLContextImpl(1);

	/**
	 * Ignores attribs and always reports one config, unlike real EGL, which reports only the
	 * configs that match.
	 */
	public boolean eglChooseConfig(EGLDisplay display, int[] attribs, EGLConfig[] configs, int size, int[] count) {
		if (configs != null && size > 0) configs[0] = config;
		if (count != null) count[0] = 1;
		return true;
	}
	public boolean eglGetConfigs(EGLDisplay display, EGLConfig[] configs, int size, int[] count) {
		return eglChooseConfig(display, null, configs, size, count);
	}
	public boolean eglGetConfigAttrib(EGLDisplay display, EGLConfig config, int attribute, int[] value) {
		// Gives 8 for red, green and blue and 0 for every other attribute, whatever the config,
		// unlike real EGL, which answers from the config.
		value[0] = attribute == EGL_RED_SIZE || attribute == EGL_GREEN_SIZE || attribute == EGL_BLUE_SIZE ? 8 : 0;
		return true;
	}
	public EGLDisplay eglGetDisplay(Object nativeDisplay) { return display; }
	public EGLDisplay eglGetCurrentDisplay() { return display; }
	public EGLContext eglGetCurrentContext() { return context; }
	public EGLContext eglCreateContext(EGLDisplay display, EGLConfig config, EGLContext share, int[] attribs) { return context; }
	public EGLSurface eglGetCurrentSurface(int readdraw) { return EGL_NO_SURFACE; }
	public EGLSurface eglCreatePbufferSurface(EGLDisplay display, EGLConfig config, int[] attribs) { return EGL_NO_SURFACE; }
	public EGLSurface eglCreatePixmapSurface(EGLDisplay display, EGLConfig config, Object pixmap, int[] attribs) { return EGL_NO_SURFACE; }
	/**
	 * Makes no surface yet eglGetError still reports success, unlike real EGL.
	 */
	public EGLSurface eglCreateWindowSurface(EGLDisplay display, EGLConfig config, Object window, int[] attribs) { return EGL_NO_SURFACE; }
	public boolean eglInitialize(EGLDisplay display, int[] version) {
		if (version != null) { version[0] = 1; version[1] = 4; }
		return true;
	}
	public String eglQueryString(EGLDisplay display, int name) { return ""; }
	public int eglGetError() { return EGL_SUCCESS; }
	public boolean eglCopyBuffers(EGLDisplay display, EGLSurface surface, Object pixmap) { return true; }
	public boolean eglDestroyContext(EGLDisplay display, EGLContext context) { return true; }
	public boolean eglDestroySurface(EGLDisplay display, EGLSurface surface) { return true; }
	public boolean eglMakeCurrent(EGLDisplay display, EGLSurface draw, EGLSurface read, EGLContext context) { return true; }
	public boolean eglQueryContext(EGLDisplay display, EGLContext context, int attribute, int[] value) { return true; }
	public boolean eglQuerySurface(EGLDisplay display, EGLSurface surface, int attribute, int[] value) { return true; }
	public boolean eglReleaseThread() { return true; }
	public boolean eglSwapBuffers(EGLDisplay display, EGLSurface surface) { return true; }
	public boolean eglTerminate(EGLDisplay display) { return true; }
	public boolean eglWaitGL() { return true; }
	public boolean eglWaitNative(int engine, Object bindTarget) { return true; }
}
