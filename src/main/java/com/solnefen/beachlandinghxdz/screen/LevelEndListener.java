/*
 * Handles the end-of-level button: it stops the "win" music, restarts "gamebg" and saves progress.
 * If every level is done it goes to "expect_screen". Otherwise it resets the state to 0 and calls
 * show() on the same GameScreen. A cancelled touch is not checked.
 */
package com.solnefen.beachlandinghxdz.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.solnefen.beachlandinghxdz.MainActivity;
import com.solnefen.beachlandinghxdz.resource.Logger;
import com.solnefen.beachlandinghxdz.resource.SoundPlayer;

final class LevelEndListener extends InputListener {
	
	final GameScreen gameScreen;
	
	/* package */ LevelEndListener(GameScreen gamescreen) {
		super();
		gameScreen = gamescreen;
	}

	@Override
	public final boolean touchDown(InputEvent inputevent, float f, float f1, int i, int j) {
		return true;
	}

	@Override
	public final void touchUp(InputEvent inputevent, float f, float f1, int i, int j) {
		Logger.log("TAG", "=======mLevelIndex=" + gameScreen.levelIndex);
		SoundPlayer.stopMusic("win");
		SoundPlayer.play("gamebg");
		gameScreen.saveProgress();
		if (gameScreen.allLevelsDone) {
			((MainActivity) gameScreen.context).setScreen("expect_screen");
		} else {
			gameScreen.saveProgress();
			GameScreen.state = 0;
			// This calls show() directly without a screen switch, so GameScreen sets itself up
			// again in place.
			gameScreen.show();
		}
	}
}
