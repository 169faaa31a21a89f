package com.solnefen.beachlandinghxdz.config;

import java.util.ArrayList;

public final class WaveData {
	public ArrayList values;
	public Boolean enabled;

	public WaveData() {
		this.enabled = Boolean.valueOf(true);
		this.values = new ArrayList();
	}
}
