/*
 * When a touch is released and not cancelled, saves progress, resets the state to 0, switches from
 * "win" music back to "gamebg" and commits the coin count. It then goes to "mode screen". Unlike
 * WinCoinListener, it removes the top stack entry whenever one exists, whatever the state.
 */
package com.solnefen.beachlandinghxdz.screen;

import android.content.SharedPreferences;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.solnefen.beachlandinghxdz.MainActivity;
import com.solnefen.beachlandinghxdz.resource.PrefsHelper;
import com.solnefen.beachlandinghxdz.resource.SoundPlayer;

final class WinHomeListener extends InputListener {
	
	final GameScreen gameScreen;
	
	/* package */ WinHomeListener(GameScreen gamescreen) {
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
			gameScreen.saveProgress();
			GameScreen.state = 0;
			SoundPlayer.stopMusic("win");
			SoundPlayer.play("gamebg");
			// The pop comes after the state is set to 0, so the check does not depend on the
			// earlier state.
			if (MainActivity.screenStack != null && !MainActivity.screenStack.isEmpty())
				MainActivity.screenStack.pop();
			SharedPreferences.Editor editor = PrefsHelper
					.getPrefs(gameScreen.context).edit();
			editor.putInt("coin", gameScreen.coins);
			editor.commit();
			((MainActivity) gameScreen.context).setScreen("mode screen");
		}
	}
}
