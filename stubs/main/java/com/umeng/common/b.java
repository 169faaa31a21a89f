// Stand-in for the umeng SDK's helper com.umeng.common.b (e.java calls it): names the private
// file that caches analytics records.
package com.umeng.common;

import android.content.Context;

public final class b {
	private b() {
	}

	public static String a(Context context) {
		return "analytics_cache_" + context.getPackageName();
	}
}
