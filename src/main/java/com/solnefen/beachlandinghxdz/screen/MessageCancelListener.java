/*
 * Dismisses the message dialog on release: the shop index goes back to 0, the dialog hides and the
 * game state is set to 1.
 */
package com.solnefen.beachlandinghxdz.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.solnefen.beachlandinghxdz.MainActivity;

final class MessageCancelListener extends ClickListener
{
  final GameScreen screen;

  MessageCancelListener(GameScreen screen)
  {
    this.screen = screen;
  }

  public boolean touchDown(InputEvent paramInputEvent, float paramFloat1, float paramFloat2, int paramInt1, int paramInt2) {
    return true;
  }

  /**
   * Unlike the other release handlers here, this one does not check isTouchFocusCancel, so a
   * cancelled touch still closes the dialog.
   */
  public void touchUp(InputEvent paramInputEvent, float paramFloat1, float paramFloat2, int paramInt1, int paramInt2) {
    ((MainActivity)this.screen.context).setShopIndex(0);
    this.screen.messageDialog.hide();
    GameScreen.state = 1;
    super.touchUp(paramInputEvent, paramFloat1, paramFloat2, paramInt1, paramInt2);
  }
}
