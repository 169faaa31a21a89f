/*
 * Leaves the game for the mode screen when the button is released. It resets the game state, swaps
 * the lose music for the background track, pops one screen-stack entry, saves coins and switches
 * screens.
 */
package com.solnefen.beachlandinghxdz.screen;

import android.content.SharedPreferences;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.solnefen.beachlandinghxdz.MainActivity;
import com.solnefen.beachlandinghxdz.resource.PrefsHelper;
import com.solnefen.beachlandinghxdz.resource.SoundPlayer;

final class ExitToModeListener extends InputListener
{
  final GameScreen screen;

  ExitToModeListener(GameScreen screen)
  {
    this.screen = screen;
  }

  /**
   * Returning true is what makes libGDX deliver the matching touchUp to this listener.
   */
  public boolean touchDown(InputEvent paramInputEvent, float paramFloat1, float paramFloat2, int paramInt1, int paramInt2) {
    return true;
  }

  public void touchUp(InputEvent paramInputEvent, float paramFloat1, float paramFloat2, int paramInt1, int paramInt2) {
    // A touch whose focus was cancelled runs none of the exit steps.
    if (!paramInputEvent.isTouchFocusCancel()) {
      GameScreen.state = 0;
      SoundPlayer.stopMusic("lose");
      SoundPlayer.playMusic("gamebg");
      // The pop is skipped when the stack is null or empty.
      if ((MainActivity.screenStack != null) && (!MainActivity.screenStack.isEmpty())) {
        MainActivity.screenStack.pop();
      }
      SharedPreferences.Editor localEditor = PrefsHelper.getPrefs(this.  screen.context).edit();
      localEditor.putInt("coin",this.  screen.coins);

      localEditor.commit();

      ((MainActivity)this.  screen.context).setScreen("mode screen");
    }
    super.touchUp(paramInputEvent, paramFloat1, paramFloat2, paramInt1, paramInt2);
  }
}
