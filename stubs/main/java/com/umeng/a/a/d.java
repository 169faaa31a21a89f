// Stand-in for the umeng analytics SDK's record type com.umeng.a.a.d (e.java passes it to i):
// a record with no content.
package com.umeng.a.a;

public final class d {
}
