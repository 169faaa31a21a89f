/*
 * Handles a button on the win screen. It switches the music from "win" back to "gamebg", commits
 * the coin count, resets the state to 0 and goes to "mode screen". It pops the screen stack only
 * when the state was neither 0 nor 5.
 */
package com.solnefen.beachlandinghxdz.screen;

import android.content.SharedPreferences;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.solnefen.beachlandinghxdz.MainActivity;
import com.solnefen.beachlandinghxdz.resource.PrefsHelper;
import com.solnefen.beachlandinghxdz.resource.SoundPlayer;

final class WinCoinListener extends InputListener {
	
	final GameScreen gameScreen;
	
	/* package */ WinCoinListener(GameScreen gamescreen) {
		super();
		gameScreen = gamescreen;
	}

	@Override
	public final boolean touchDown(InputEvent inputevent, float f, float f1, int i, int j) {
		return true;
	}

	@Override
	public final void touchUp(InputEvent inputevent, float f, float f1, int i, int j) {
        if(!inputevent.isTouchFocusCancel()) {
            SoundPlayer.stopMusic("win");
            SoundPlayer.play("gamebg");
            SharedPreferences.Editor editor = PrefsHelper.getPrefs(gameScreen.context).edit();
            editor.putInt("coin", gameScreen.coins);
            editor.commit();
            // Both branches set state 0. The only difference is that states other than 0 and 5
            // also remove the top stack entry. For example, state 6 pops and state 5 does not.
            if(GameScreen.state == 0 || GameScreen.state == 5) {
				GameScreen.state = 0;
			}else {
				GameScreen.state = 0;
				if(MainActivity.screenStack != null && !MainActivity.screenStack.isEmpty())
					MainActivity.screenStack.pop();
			}
			((MainActivity)gameScreen.context).setScreen("mode screen");
		}
	}
}
