/*
 * Game screen handler that, on a touch that is not cancelled, calls the static
 * GameScreen.startPlaying() and then the screen's initCountdown().
 */
package com.solnefen.beachlandinghxdz.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class RestartListener extends InputListener {
    final GameScreen screen;

    RestartListener(GameScreen paramGameScreen) {
        super();
        this.screen = paramGameScreen;
    }

    @Override
    public final boolean touchDown(InputEvent event, float paramFloat1, float paramFloat2, int paramInt1, int paramInt2) {
        // true claims the touch so scene2d will deliver touchUp here.
        return true;
    }

    @Override
    public final void touchUp(InputEvent event, float paramFloat1, float paramFloat2, int paramInt1, int paramInt2) {
        if(!event.isTouchFocusCancel()) {
            // The play state is set before the countdown starts.
            GameScreen.startPlaying();
            screen.initCountdown();
        }
    }
}
