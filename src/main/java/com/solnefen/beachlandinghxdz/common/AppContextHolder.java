package com.solnefen.beachlandinghxdz.common;

import android.content.Context;

import com.solnefen.beachlandinghxdz.widget.TextureAtlas;

/**
 * Holds the application context and hands it to TextureAtlas, which AtlasParser needs before
 * any atlas is parsed.
 */
public final class AppContextHolder {
	private static Context context = null;

	private AppContextHolder() {
	}

	public static void init(Context appContext) {
		// Must run before any atlas is parsed, since AtlasParser gets this context through
		// TextureAtlas.
		context = appContext;
		TextureAtlas.setContext(appContext);
	}
}
