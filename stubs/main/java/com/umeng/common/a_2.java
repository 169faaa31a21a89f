// Stand-in for the umeng SDK's log wrapper (com.umeng.common.a_2, which a_2.java and e.java call):
// writes to android.util.Log only.
package com.umeng.common;

import android.util.Log;

public final class a_2 {
	private a_2() {
	}

	public static void a(String tag, String msg) {
		Log.w(tag, msg);
	}

	public static void b(String tag, String msg, Exception e) {
		Log.e(tag, msg, e);
	}
}
