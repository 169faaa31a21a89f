/*
 * Click handler for the main menu's play button. On touchUp it records "main screen" on
 * MainActivity.screenStack and switches to "role screen", then passes the event to
 * ClickListener.touchUp.
 */
package com.solnefen.beachlandinghxdz.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.solnefen.beachlandinghxdz.MainActivity;

final class PlayButtonListener extends ClickListener {
    final MainMenuScreen screen;

    PlayButtonListener(MainMenuScreen paramMainMenuScreen) {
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
        // The push happens before setScreen, so the stack already names the menu when the new
        // screen takes over.
        MainActivity.screenStack.push("main screen");
        ((MainActivity)this.screen.context).setScreen("role screen");
        super.touchUp(event, paramFloat1, paramFloat2, paramInt1, paramInt2);
    }
}
