// Stand-in for the umeng analytics SDK's file helper com.umeng.analytics.m (e.java calls it):
// reads and writes one JSONObject in a private app file.
package com.umeng.analytics;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONObject;

public final class m {
	private m() {
	}

	/**
	 * Returns null when the file is missing or does not hold a JSON object.
	 */
	public static JSONObject a(Context context, String file) {
		try {
			FileInputStream in = context.openFileInput(file);
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buf = new byte[4096];
				int n;
				while ((n = in.read(buf)) != -1) {
					out.write(buf, 0, n);
				}
				return new JSONObject(out.toString("UTF-8"));
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return null;
		}
	}

	public static void a(Context context, JSONObject jo, String file) throws IOException {
		FileOutputStream out = context.openFileOutput(file, Context.MODE_PRIVATE);
		try {
			out.write(jo.toString().getBytes("UTF-8"));
		} finally {
			out.close();
		}
	}
}
