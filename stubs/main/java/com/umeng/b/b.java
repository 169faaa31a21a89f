// Stand-in for the umeng auto-update agent (com.umeng.b.b, which MainActivity calls): checks
// nothing, fetches nothing and changes nothing.
package com.umeng.b;

import android.content.Context;

public final class b {
	private b() {
	}

	public static void a(Context context) {
	}

	public static void a() {
	}
}
