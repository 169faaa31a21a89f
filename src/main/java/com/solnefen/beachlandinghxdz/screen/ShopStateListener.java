/*
 * Sets GameScreen.state to 3 on a click, then defers to ClickListener's own handling.
 */
package com.solnefen.beachlandinghxdz.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ShopStateListener extends ClickListener
{
  final GameScreen screen;

  ShopStateListener(GameScreen screen)
  {
    this.screen = screen;
  }

  public void clicked(InputEvent paramInputEvent, float paramFloat1, float paramFloat2) {
    // Same value GoToShopListener sets before opening the shop.
    GameScreen.state = 3;
    super.clicked(paramInputEvent, paramFloat1, paramFloat2);
  }
}
