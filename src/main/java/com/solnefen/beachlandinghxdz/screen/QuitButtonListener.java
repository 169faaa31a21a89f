/*
 * Click handler for the main menu's quit button. On touchUp it casts the screen's context to
 * MainActivity and calls finish() on it, then passes the event to ClickListener.touchUp.
 */
package com.solnefen.beachlandinghxdz.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.solnefen.beachlandinghxdz.MainActivity;

final class QuitButtonListener extends ClickListener {
    final MainMenuScreen screen;

    QuitButtonListener(MainMenuScreen paramMainMenuScreen) {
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
        ((MainActivity) this.screen.context).finish();
        super.touchUp(event, paramFloat1, paramFloat2, paramInt1, paramInt2);
    }
}
