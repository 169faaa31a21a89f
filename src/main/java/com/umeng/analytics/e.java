/*
 * Buffers records in an in-memory i collection and keeps it in step with a cached JSON file.
 * b(Context) reads the file and merges its contents into memory; a(Context) merges memory into the
 * file's contents, clears memory and writes the result back. Adding records, exporting JSON and
 * clearing lock on this instance, while the file merges lock only around their in-memory step, so
 * file reads and writes run unlocked.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import com.umeng.common.b;

import java.util.HashMap;

import org.json.JSONObject;

public final class e {
    private com.umeng.a.a.i a = new com.umeng.a.a.i();
    private HashMap b_3 = new HashMap();
    private HashMap c = new HashMap();
    /**
     * Threshold for b(): it is true once a.b() exceeds this, such as at 11 with d at 10.
     */
    private int d = 10;

    public final synchronized void a(com.umeng.a.a.d record) {
        this.a.a(record);
    }

    public final synchronized void a(com.umeng.a.a.h record) {
        this.a.a(record);
    }

    public final synchronized void a(com.umeng.a.a.m record) {
        this.a.a(record);
    }

    public final synchronized void a(String adid, String id, String gid) {
        this.a.a(new com.umeng.a.a.e(adid, id, gid));
    }

    public final boolean c() {
        return this.a.a();
    }

    public final int a() {
        return this.a.b();
    }

    public final synchronized JSONObject d() {
        JSONObject jo;
        try {
            jo = new JSONObject();
            this.a.a(jo);
        } catch (Exception e) {
            Log.d("MobclickAgent", "", e);
            // Any failure while filling the object returns null rather than a partial object, so
            // callers must check for null.
            jo = null;
        }
        return jo;
    }

    public final boolean b() {
        return this.a.b() > this.d;
    }

    // 从本地缓存读取消息并合并到内存
    public final void b(Context context) {
        String filename = b.a(context);
        JSONObject ept = m.a(context, filename);
        // A missing or empty cache leaves memory unchanged.
        if (ept != null && ept.length() != 0) {
            com.umeng.a.a.i ie = new com.umeng.a.a.i();
            ie.b(ept);
            synchronized (this) {
                this.a.a(ie);
            }
        }
    }

    // 将内存中的消息与本地缓存合并后写回缓存
    public final void a(Context context) {
        // When a.b() is 0, the file is neither read nor written.
        if (this.a.b() > 0) {
            String filename = b.a(context);
            JSONObject tmpjo = m.a(context, filename);
            com.umeng.a.a.i ie = new com.umeng.a.a.i();
            if (tmpjo != null) {
                ie.b(tmpjo);
            }
            synchronized (this) {
                // Copying memory into the merged set and clearing it happen under one lock, so a
                // record added meanwhile waits and lands in the emptied buffer.
                ie.a(this.a);
                this.a.c();
            }
            try {
                JSONObject jo = new JSONObject();
                ie.a(jo);
                m.a(context, jo, filename);
            } catch (Exception e) {
                // A failed serialize or write is only logged; the in-memory records were already
                // cleared above.
                com.umeng.common.a_2.b("MobclickAgent", "cache message error", e);
            }
        }
    }

    public final synchronized void e() {
        this.a.c();
    }
}
