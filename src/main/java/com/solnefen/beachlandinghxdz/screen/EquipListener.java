/*
 * When a touch is released and not cancelled, saves the coin count and total experience. It then
 * records "game screen" on the shared screen stack and switches MainActivity to the screen named
 * "zhuangbei screen".
 */
package com.solnefen.beachlandinghxdz.screen;

import android.content.SharedPreferences;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.solnefen.beachlandinghxdz.MainActivity;
import com.solnefen.beachlandinghxdz.resource.PrefsHelper;

final class EquipListener extends InputListener {
	
	final GameScreen gameScreen;
	
	/* package */ EquipListener(GameScreen gamescreen) {
		super();
		gameScreen = gamescreen;
	}

	@Override
	public final boolean touchDown(InputEvent inputevent, float f, float f1, int i, int j) {
		return true;
	}

	@Override
	public final void touchUp(InputEvent inputevent, float f, float f1, int i, int j) {
		if (!inputevent.isTouchFocusCancel()) {
			SharedPreferences.Editor editor = PrefsHelper.getPrefs(gameScreen.context).edit();
			editor.putInt("coin", gameScreen.coins);
			editor.putInt("experiences_total", gameScreen.expTotal);
			// commit() writes synchronously, so the values are stored before the screen changes.
			editor.commit();
			// A screen that pops the stack on back, as ReturnClickListener does, returns here.
			MainActivity.screenStack.push("game screen");
			((MainActivity) gameScreen.context).setScreen("zhuangbei screen");
		}
	}
}
