// Stand-in for the umeng analytics SDK's agent implementation (com.umeng.analytics.c, which
// a_2.java, i.e. MobclickAgent, calls): keeps its records in memory, hands each event to its e,
// which writes them to the private cache file on pause, and sends nothing.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Records are static so tests can read them without reaching a_2's private instance. Tests may
 * clear the lists.
 */
public final class c {
	public static final String PAUSE = "pause";
	public static final String RESUME = "resume";

	/**
	 * Session calls in call order: PAUSE for a(Context), RESUME for b(Context).
	 */
	public static final List<String> sessions = Collections.synchronizedList(new ArrayList<String>());
	/**
	 * Events in call order, each {eventId, label}.
	 */
	public static final List<String[]> events = Collections.synchronizedList(new ArrayList<String[]>());

	private final e cache = new e();

	public c() {
	}

	// onPause
	public void a(Context context) {
		sessions.add(PAUSE);
		cache.a(context);
	}

	// onResume
	public void b(Context context) {
		sessions.add(RESUME);
	}

	// onEvent
	public void a(Context context, String eventId, String label) {
		events.add(new String[] { eventId, label });
		cache.a(new com.umeng.a.a.d(eventId, label));
	}
}
