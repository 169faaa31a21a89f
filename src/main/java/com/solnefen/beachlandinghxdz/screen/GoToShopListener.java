/*
 * Moves from the game's message dialog to the shop on release. It sets the game state, saves coins
 * to preferences, pushes the game screen onto the screen stack, switches to the shop screen and
 * hides the dialog.
 */
package com.solnefen.beachlandinghxdz.screen;

import android.content.SharedPreferences;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.solnefen.beachlandinghxdz.MainActivity;
import com.solnefen.beachlandinghxdz.resource.PrefsHelper;

final class GoToShopListener extends ClickListener
{
  final GameScreen screen;

  GoToShopListener(GameScreen screen)
  {
    this.screen = screen;
  }

  public boolean touchDown(InputEvent paramInputEvent, float paramFloat1, float paramFloat2, int paramInt1, int paramInt2) {
    return true;
  }

  public void touchUp(InputEvent paramInputEvent, float paramFloat1, float paramFloat2, int paramInt1, int paramInt2) {
    // A cancelled touch does not leave for the shop.
    if (!paramInputEvent.isTouchFocusCancel()) {
      // State 3 is the same value ShopStateListener sets.
      GameScreen.state = 3;

      SharedPreferences.Editor localEditor = PrefsHelper.getPrefs(this.  screen.context).edit();
      localEditor.putInt("coin", this.screen.coins);
      localEditor.commit();

      // The push happens before the switch, so "game screen" is on top of MainActivity.screenStack
      // while the shop is shown; ExitToModeListener pops one such entry.
      MainActivity.screenStack.push("game screen");
      ((MainActivity)this.screen.context).setScreen("shop screen");

      this.screen.messageDialog.hide();
    }
    super.touchUp(paramInputEvent, paramFloat1, paramFloat2, paramInt1, paramInt2);
  }
}
