/*
 * Game screen handler that, on a touch that is not cancelled, sets GameScreen.state to 4 and marks
 * the settings as open. It also copies the current sensitivity into pendingSensitivity.
 */
package com.solnefen.beachlandinghxdz.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class StartGameListener extends InputListener {
    final GameScreen screen;

    StartGameListener(GameScreen paramGame) {
        super();
        this.screen = paramGame;
    }

    @Override
    public final boolean touchDown(InputEvent event, float paramFloat1, float paramFloat2, int paramInt1, int paramInt2) {
        // true claims the touch so touchUp is delivered.
        return true;
    }

    @Override
    public final void touchUp(InputEvent event, float paramFloat1, float paramFloat2, int paramInt1, int paramInt2) {
        if(!event.isTouchFocusCancel()) {
            GameScreen.state = 4;
            this.screen.settingsOpen = true;
            // The copy makes the pending value start equal to the live one, and later edits change
            // only pendingSensitivity.
            this.screen.pendingSensitivity = this.screen.sensitivity;
        }
    }
}
