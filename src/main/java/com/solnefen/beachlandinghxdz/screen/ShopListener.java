/*
 * When a touch is released and not cancelled, sets the game state to 3 and commits the coin count.
 * It then pushes "game screen" onto the screen stack and switches to "shop screen". Unlike
 * PauseShopListener, it does not call saveProgress.
 */
package com.solnefen.beachlandinghxdz.screen;

import android.content.SharedPreferences;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.solnefen.beachlandinghxdz.MainActivity;
import com.solnefen.beachlandinghxdz.resource.PrefsHelper;

final class ShopListener extends InputListener {
	
	final GameScreen gameScreen;
	
	/* package */ ShopListener(GameScreen gamescreen) {
		super();
		gameScreen = gamescreen;
	}

	@Override
	public final boolean touchDown(InputEvent inputevent, float f, float f1, int i, int j) {
		return true;
	}

	@Override
	public final void touchUp(InputEvent inputevent, float f, float f1, int i, int j) {
        if(!inputevent.isTouchFocusCancel())
        {
            // The state is set before leaving, so GameScreen is in state 3 when the shop returns.
            GameScreen.state = 3;
            SharedPreferences.Editor editor = PrefsHelper.getPrefs(gameScreen.context).edit();
            editor.putInt("coin", gameScreen.coins);
            editor.commit();
            MainActivity.screenStack.push("game screen");
            ((MainActivity)gameScreen.context).setScreen("shop screen");
        }
	}
}
