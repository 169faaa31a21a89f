/*
 * One parsed entry: nine column strings and a largeRange flag that defaults to true.
 */
package com.solnefen.beachlandinghxdz.config;

import java.util.ArrayList;

public final class WaveData {
	public ArrayList values;
	public Boolean largeRange;

	public WaveData() {
		this.largeRange = Boolean.valueOf(true);
		this.values = new ArrayList();
	}
}
