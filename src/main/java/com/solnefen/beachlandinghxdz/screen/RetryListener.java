/*
 * Restarts play on release. Progress is saved, the state is set to 2, the lose music is swapped
 * for the background track, and show() and initCountdown() are then called again on the same
 * screen.
 */
package com.solnefen.beachlandinghxdz.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.solnefen.beachlandinghxdz.resource.SoundPlayer;

final class RetryListener extends InputListener
{
  final GameScreen screen;

  RetryListener(GameScreen screen)
  {
    this.screen = screen;
  }

  public boolean touchDown(InputEvent paramInputEvent, float paramFloat1, float paramFloat2, int paramInt1, int paramInt2) {
    return true;
  }

  public void touchUp(InputEvent paramInputEvent, float paramFloat1, float paramFloat2, int paramInt1, int paramInt2) {
    if (!paramInputEvent.isTouchFocusCancel()) {
      // Saving comes before show(), so progress is stored before the screen is set up again.
      this.  screen.saveProgress();
      GameScreen.state = 2;
      SoundPlayer.stopMusic("lose");
      SoundPlayer.playMusic("gamebg");
      this.  screen.show();
      this.  screen.initCountdown();
    }
    super.touchUp(paramInputEvent, paramFloat1, paramFloat2, paramInt1, paramInt2);
  }
}
