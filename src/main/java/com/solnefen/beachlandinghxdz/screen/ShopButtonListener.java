/*
 * Click handler for the main menu's shop button. On touchUp it pushes "main screen" onto
 * MainActivity.screenStack and switches to "shop screen", then passes the event to
 * ClickListener.touchUp.
 */
package com.solnefen.beachlandinghxdz.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.solnefen.beachlandinghxdz.MainActivity;

final class ShopButtonListener extends ClickListener {
	final MainMenuScreen screen;

	ShopButtonListener(MainMenuScreen paramMainMenuScreen) {
		super();
		this.screen = paramMainMenuScreen;
	}

	@Override
    public final boolean touchDown(InputEvent event, float paramFloat1, float paramFloat2, int paramInt1, int paramInt2) {
        // true claims the touch so this listener receives touchUp.
        return true;
    }

	@Override
    public final void touchUp(InputEvent event, float paramFloat1, float paramFloat2, int paramInt1, int paramInt2) {
        // The menu is recorded on the stack before the switch, so it is there when the shop screen
        // starts.
        MainActivity.screenStack.push("main screen");
        ((MainActivity) this.screen.context).setScreen("shop screen");
        super.touchUp(event, paramFloat1, paramFloat2, paramInt1, paramInt2);
	}
}
