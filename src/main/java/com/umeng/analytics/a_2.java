/*
 * Static front end that forwards each call to one shared c instance; the static block passes that
 * instance to a b object before any call can run. The three-argument a drops events whose label is
 * null or empty and logs a message instead.
 */
package com.umeng.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.a.b.b;

public final class a_2 {
    private static final c a = new c();
    private static final b b = new b();

    static {
        b.a(a);
    }

    public static void a() {
    }

    public static void a(Context context) {
        a.a(context);
    }

    public static void a(Context context, String event_id, String label) {
        if (TextUtils.isEmpty(label)) {
            com.umeng.common.a_2.a("MobclickAgent", "label is null or empty");
        } else {
            a.a(context, event_id, label);
        }
    }

    public static void b(Context context) {
        a.b(context);
    }
}
