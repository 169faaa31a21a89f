// Stand-in for android's com.google.android.gles_jni.EGLContextImpl (test classpath only): the
// real one builds a native GLImpl, which cannot load on the JVM. It holds no GL.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {
	final long handle;

	public EGLContextImpl(long handle) {
		this.handle = handle;
	}

	@Override
	public GL getGL() {
		// Always null here; Android's returns its GLImpl.
		return null;
	}
}
