/*
 * Fires the current weapon on touch down and ends the firing display on release. Ammo is read from
 * missileCount in cannon mode and from bulletCount otherwise.
 */
package com.solnefen.beachlandinghxdz.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.solnefen.beachlandinghxdz.resource.SoundPlayer;

final class FireListener extends InputListener
{
  final GameScreen screen;

  FireListener(GameScreen screen)
  {
    this.screen = screen;
  }

  public boolean touchDown(InputEvent paramInputEvent, float paramFloat1, float paramFloat2, int paramInt1, int paramInt2) {
    boolean bool = false;
    if (this. screen. missileMode) {
      if (this. screen. missileCount > 0) {
        bool = true;
      }
    }
    else if (this.  screen.bulletCount > 0) {
      bool = true;
    }
    // With no ammo nothing is launched, but true is still returned, so touchUp still arrives.
    if (bool) {
      this. screen. launchProjectile();
    }
    return true;
  }

  public void touchUp(InputEvent paramInputEvent, float paramFloat1, float paramFloat2, int paramInt1, int paramInt2) {
    if (!paramInputEvent.isTouchFocusCancel()) {
      this. screen. fireHeld = false;
      this. screen. weaponPanel. setFiring(false);
    }
    // This check sits outside the cancel test, so the sound plays on a cancelled release too
    // whenever the gun still has bullets.
    if ((!this. screen. missileMode) && (this. screen. bulletCount > 0))
      SoundPlayer.playSound("bulletfalling");
  }
}
