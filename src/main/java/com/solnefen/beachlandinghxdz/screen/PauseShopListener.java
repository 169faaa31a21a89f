/*
 * When a touch is released and not cancelled, saves game progress and commits the coin count. It
 * then pushes "game screen" onto the screen stack so the shop can return, and switches to "shop
 * screen". Unlike ShopListener, it does not change the game state.
 */
package com.solnefen.beachlandinghxdz.screen;

import android.content.SharedPreferences;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.solnefen.beachlandinghxdz.MainActivity;
import com.solnefen.beachlandinghxdz.resource.PrefsHelper;

final class PauseShopListener extends InputListener {
	
	final GameScreen gameScreen;
	
	/* package */ PauseShopListener(GameScreen gamescreen) {
		super();
		gameScreen = gamescreen;
	}

	@Override
	public final boolean touchDown(InputEvent inputevent, float f, float f1, int i, int j) {
		return true;
	}

	@Override
	public final void touchUp(InputEvent inputevent, float f, float f1, int i, int j) {
		// A cancelled touch does not open the shop.
		if (!inputevent.isTouchFocusCancel()) {
			gameScreen.saveProgress();
			SharedPreferences.Editor editor = PrefsHelper.getPrefs(gameScreen.context).edit();
			editor.putInt("coin", gameScreen.coins);
			editor.commit();
			MainActivity.screenStack.push("game screen");
			((MainActivity)gameScreen.context).setScreen("shop screen");
		}
	}
}
