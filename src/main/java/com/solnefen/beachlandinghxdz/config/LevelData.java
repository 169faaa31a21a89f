/*
 * Parsed level: the wave count and a map from wave-number strings to each wave's map of WaveData
 * by entry name.
 */
package com.solnefen.beachlandinghxdz.config;

import java.util.HashMap;

public final class LevelData {
	private HashMap waves;
	private int count;

	public LevelData() {
		this.count = 0;
		this.waves = new HashMap();
	}

	public final int sizeOf(String wave) {
		return ((HashMap) this.waves.get(wave)).size();
	}

	public final HashMap getWaves() {
		return this.waves;
	}

	public final void setCount(int count) {
		this.count = count;
	}

	public final int getCount() {
		return this.count;
	}
}
