/*
 * Opens the shop on a click. It sets state 1, saves coins to preferences, pushes "game screen"
 * onto the screen stack, switches to the shop screen and calls initCountdown.
 */
package com.solnefen.beachlandinghxdz.screen;

import android.content.SharedPreferences;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.solnefen.beachlandinghxdz.MainActivity;
import com.solnefen.beachlandinghxdz.resource.PrefsHelper;

final class ShopEntryListener extends ClickListener
{
  final GameScreen screen;

  ShopEntryListener(GameScreen screen)
  {
    this.screen = screen;
  }

  /**
   * ClickListener calls clicked only for a completed click over the actor, so no cancel check is
   * needed here.
   */
  public void clicked(InputEvent paramInputEvent, float paramFloat1, float paramFloat2) {
    GameScreen.state = 1;

    SharedPreferences.Editor localEditor = PrefsHelper.getPrefs(this.  screen.context).edit();
    localEditor.putInt("coin", this.screen.coins);
    localEditor.commit();

    MainActivity.screenStack.push("game screen");

    ((MainActivity)this.screen.context).setScreen("shop screen");

    this.screen.initCountdown();
    super.clicked(paramInputEvent, paramFloat1, paramFloat2);
  }
}
