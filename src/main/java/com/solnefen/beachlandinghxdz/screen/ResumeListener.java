/*
 * Sets GameScreen's shared state to 1 when a touch is released and not cancelled, whatever the
 * previous state was. PauseResumeListener, by contrast, moves state 4 only to 3.
 */
package com.solnefen.beachlandinghxdz.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class ResumeListener extends InputListener {
	
	final GameScreen gameScreen;
	
	/* package */ ResumeListener(GameScreen gamescreen) {
		super();
		gameScreen = gamescreen;
	}

	@Override
	public final boolean touchDown(InputEvent inputevent, float f, float f1, int i, int j) {
		return true;
	}

	@Override
	public final void touchUp(InputEvent inputevent, float f, float f1, int i, int j) {
		if (!inputevent.isTouchFocusCancel())
			GameScreen.state = 1;
		super.touchUp(inputevent, f, f1, i, j);
	}
}
