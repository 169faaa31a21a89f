package com.solnefen.beachlandinghxdz.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.solnefen.beachlandinghxdz.MainActivity;

/**
 * Opens the equipment screen from the main menu.
 */
final class EquipButtonListener extends ClickListener {
	final MainMenuScreen screen;

	EquipButtonListener(MainMenuScreen paramMainMenuScreen) {
		super();
		this.screen = paramMainMenuScreen;
	}

	@Override
	public final boolean touchDown(InputEvent event, float paramFloat1, float paramFloat2, int paramInt1, int paramInt2) {
		return true;
	}

	@Override
	public final void touchUp(InputEvent event, float paramFloat1, float paramFloat2, int paramInt1, int paramInt2) {
		// "main screen" is pushed before switching so that back navigation returns here. A touch
		// cancelled by focus loss must not navigate.
		if (!event.isTouchFocusCancel()) {
			MainActivity.screenStack.push("main screen");
			((MainActivity) this.screen.context).setScreen("zhuangbei screen");
		}
		// This lets ClickListener clear its pressed and over state.
		super.touchUp(event, paramFloat1, paramFloat2, paramInt1, paramInt2);
	}
}
