// Stand-in for the umeng analytics SDK's record type com.umeng.a.a.e (e.java builds it): holds
// the three ids it is built with.
package com.umeng.a.a;

public final class e {
	final String adid;
	final String id;
	final String gid;

	public e(String adid, String id, String gid) {
		this.adid = adid;
		this.id = id;
		this.gid = gid;
	}
}
