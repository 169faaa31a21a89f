// Stand-in for the umeng analytics SDK's crash-handler wrapper (com.umeng.a.b.b, which a_2.java's
// static initialiser calls): installs no handler and reports nothing.
package com.umeng.a.b;

import com.umeng.analytics.c;

public final class b {
	public b() {
	}

	public void a(c agent) {
	}
}
