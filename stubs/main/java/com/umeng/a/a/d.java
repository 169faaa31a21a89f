// Stand-in for the umeng analytics SDK's record type com.umeng.a.a.d (e.java passes it to i): an
// event, holding the event id and label it is built with.
package com.umeng.a.a;

public final class d {
	final String id;
	final String label;

	public d(String id, String label) {
		this.id = id;
		this.label = label;
	}
}
