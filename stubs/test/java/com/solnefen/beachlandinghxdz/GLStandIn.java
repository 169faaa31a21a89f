// Stand-in for the phone's OpenGL ES 2.0 driver (test classpath only): one proxy that is both
// libGDX's GL20 and android's GL10. It hands out ids, says every shader compiles and links, and
// draws nothing.
package com.solnefen.beachlandinghxdz;

import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

public final class GLStandIn {
	private static int nextId = 1;

	private GLStandIn() {
	}

	public static GL20 create() {
		return (GL20)Proxy.newProxyInstance(GLStandIn.class.getClassLoader(), new Class<?>[] {GL20.class, GL10.class},
			(proxy, method, args) -> {
				String name = method.getName();
				Class<?> type = method.getReturnType();
				if (name.equals("glGetString")) return "OpenGL ES 2.0";
				if (type == String.class) return "";
				// glCheckFramebufferStatus answers 0 here, never GL_FRAMEBUFFER_COMPLETE as a
				// driver would.
				if (type == int.class) return name.startsWith("glGen") || name.startsWith("glCreate") ? nextId++ : 0;
				if (type == boolean.class) return false;
				if (type == float.class) return 0f;
				if (args == null || args.length == 0 || !(args[args.length - 1] instanceof IntBuffer)) return null;
				IntBuffer out = (IntBuffer)args[args.length - 1];
				if (name.startsWith("glGen")) {
					for (int i = 0; i < (Integer)args[0]; i++) out.put(out.position() + i, nextId++);
				} else if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
					int pname = (Integer)args[1];
					out.put(out.position(), pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
				}
				return null;
			});
	}
}
