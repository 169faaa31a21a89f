// Stand-in for the umeng analytics SDK's record container com.umeng.a.a.i (e.java calls it): keeps
// records of the types d, h, m and e in memory, merges containers and converts to and from a
// JSONObject.
package com.umeng.a.a;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class i {
	private final ArrayList<d> dList = new ArrayList<d>();
	private final ArrayList<h> hList = new ArrayList<h>();
	private final ArrayList<m> mList = new ArrayList<m>();
	private final ArrayList<e> eList = new ArrayList<e>();

	public i() {
	}

	public void a(d record) {
		dList.add(record);
	}

	public void a(h record) {
		hList.add(record);
	}

	public void a(m record) {
		mList.add(record);
	}

	public void a(e record) {
		eList.add(record);
	}

	/**
	 * True when no record is held.
	 */
	public boolean a() {
		return b() == 0;
	}

	/**
	 * The number of records held.
	 */
	public int b() {
		return dList.size() + hList.size() + mList.size() + eList.size();
	}

	public void c() {
		dList.clear();
		hList.clear();
		mList.clear();
		eList.clear();
	}

	/**
	 * Adds all of other's records to this one; other is unchanged.
	 */
	public void a(i other) {
		dList.addAll(other.dList);
		hList.addAll(other.hList);
		mList.addAll(other.mList);
		eList.addAll(other.eList);
	}

	/**
	 * Adds the records that a(JSONObject) wrote to jo; unreadable entries are skipped.
	 */
	public void b(JSONObject jo) {
		JSONArray arr = jo.optJSONArray("d");
		for (int k = 0; arr != null && k < arr.length(); k++) {
			JSONObject event = arr.optJSONObject(k);
			if (event != null) {
				dList.add(new d(event.optString("id", null), event.optString("label", null)));
			}
		}
		arr = jo.optJSONArray("h");
		for (int k = 0; arr != null && k < arr.length(); k++) {
			hList.add(new h());
		}
		arr = jo.optJSONArray("m");
		for (int k = 0; arr != null && k < arr.length(); k++) {
			mList.add(new m());
		}
		arr = jo.optJSONArray("e");
		for (int k = 0; arr != null && k < arr.length(); k++) {
			JSONObject ids = arr.optJSONObject(k);
			if (ids != null) {
				eList.add(new e(ids.optString("adid", null), ids.optString("id", null), ids.optString("gid", null)));
			}
		}
	}

	/**
	 * Writes every record into jo under "d", "h", "m" and "e", one array entry per record.
	 */
	public void a(JSONObject jo) throws JSONException {
		JSONArray arr = new JSONArray();
		for (int k = 0; k < dList.size(); k++) {
			d record = dList.get(k);
			JSONObject event = new JSONObject();
			event.put("id", record.id);
			event.put("label", record.label);
			arr.put(event);
		}
		jo.put("d", arr);
		arr = new JSONArray();
		for (int k = 0; k < hList.size(); k++) {
			arr.put(new JSONObject());
		}
		jo.put("h", arr);
		arr = new JSONArray();
		for (int k = 0; k < mList.size(); k++) {
			arr.put(new JSONObject());
		}
		jo.put("m", arr);
		arr = new JSONArray();
		for (int k = 0; k < eList.size(); k++) {
			e record = eList.get(k);
			JSONObject ids = new JSONObject();
			ids.put("adid", record.adid);
			ids.put("id", record.id);
			ids.put("gid", record.gid);
			arr.put(ids);
		}
		jo.put("e", arr);
	}
}
