/*
 * Opens the shop on release without changing GameScreen.state. Coins are saved, "game screen" is
 * pushed onto the screen stack and the shop screen is shown.
 */
package com.solnefen.beachlandinghxdz.screen;

import android.content.SharedPreferences;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.solnefen.beachlandinghxdz.MainActivity;
import com.solnefen.beachlandinghxdz.resource.PrefsHelper;

final class ShopOpenListener extends InputListener
{
  final GameScreen screen;

  ShopOpenListener(GameScreen screen)
  {
    this.screen = screen;
  }

  public boolean touchDown(InputEvent paramInputEvent, float paramFloat1, float paramFloat2, int paramInt1, int paramInt2) {
    return true;
  }

  public void touchUp(InputEvent paramInputEvent, float paramFloat1, float paramFloat2, int paramInt1, int paramInt2) {
    if (!paramInputEvent.isTouchFocusCancel()) {
      // commit writes the coins synchronously, before the screen switch below.
      SharedPreferences.Editor localEditor = PrefsHelper.getPrefs(this.  screen.context).edit();
      localEditor.putInt("coin",this.  screen.coins);
      localEditor.commit();

      MainActivity.screenStack.push("game screen");
      ((MainActivity)this.  screen.context).setScreen("shop screen");
    }
    // The superclass call runs whether or not the touch was cancelled.
    super.touchUp(paramInputEvent, paramFloat1, paramFloat2, paramInt1, paramInt2);
  }
}
