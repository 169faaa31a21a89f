/*
 * On a release that was not cancelled, clears GameScreen's settings-open flag and moves state 4 to
 * 3. Other states are left unchanged. SettingsSaveListener moves state 4 to 1 instead.
 */
package com.solnefen.beachlandinghxdz.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class PauseResumeListener extends ClickListener {
	
	final GameScreen gameScreen;
	
	/* package */ PauseResumeListener(GameScreen gamescreen) {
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
			gameScreen.settingsOpen = false;
			if (GameScreen.state == 4)
				GameScreen.state = 3;
		}
		super.touchUp(inputevent, f, f1, i, j);
	}
}
