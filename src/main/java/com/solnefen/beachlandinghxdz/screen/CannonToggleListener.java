/*
 * Switches the player between the gun and the cannon, tracked by missileMode. Entering cannon mode
 * needs database.hasUsedCannon(); without it the touch opens a shop prompt at shop index 2
 * instead. Each switch reconfigures weaponInfo and updates weaponPanel and ammoLabel, and after
 * any touch the extra-weapon flag is written to preferences.
 */
package com.solnefen.beachlandinghxdz.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.solnefen.beachlandinghxdz.MainActivity;
import com.solnefen.beachlandinghxdz.resource.PrefsHelper;

final class CannonToggleListener extends InputListener
{
  final GameScreen screen;

  CannonToggleListener(GameScreen screen)
  {
    this.screen = screen;
  }

  public boolean touchDown(InputEvent paramInputEvent, float paramFloat1, float paramFloat2, int paramInt1, int paramInt2) {
    if (!this. screen. missileMode) {
      if (!this.  screen.database.hasUsedCannon()) {
        GameScreen.state = 6;

        ((MainActivity)this.  screen.context).setShopIndex(2);

        this. screen. messageDialog. setMessage("亲，您目前还没有装备火炮，火炮威力更强火力更大，点击确定进入商店选购。");
        this. screen. messageDialog. show(this.  screen.stage);
      } else {
        // Only reached while missileMode is false, so this sets it to true.
        this. screen. missileMode = (!this.  screen.missileMode);

        this. screen. weaponInfo. configure(this. screen. database. getCannonInfo());
        this. screen. weaponInfo. setMagazine(this. screen. database. getCannonBullet());
        // Cannon ammo is reset to the stored magazine on every switch into cannon mode.
        this. screen. missileCount = this. screen. weaponInfo. getMagazine();
        this. screen. weaponPanel. setWeapon(true, this. screen. weaponInfo. getKind(), this.  screen.weaponInfo.getMagazine());
        this. screen. ammoLabel. setText(String.valueOf(this.  screen.missileCount));
      }
    }
    else {
      this. screen. missileMode = (!this.  screen.missileMode);

      this. screen. weaponInfo. configure(this.  screen.database.getGunInfo());
      this. screen. weaponPanel. setWeapon(false, this. screen. weaponInfo. getKind(), this. screen. weaponInfo. getMagazine());

      // Gun ammo carries over between switches and is refilled only when empty; with 15 of 30
      // rounds left, the bar shows 0.5.
      if (this. screen. bulletCount == 0) {
        this. screen. bulletCount = this. screen. weaponInfo. getMagazine();
      }
      this. screen. weaponPanel. setPercent((float) this. screen. bulletCount / this. screen. weaponInfo. getMagazine());
      this. screen. ammoLabel. setText(String.valueOf(this.  screen.bulletCount));
    }

    // This also runs on the prompt path, where weaponInfo was not reconfigured, so the stored
    // value then reflects the weapon already in use.
    PrefsHelper. getPrefs(this. screen. context). edit(). putBoolean("is_huopao", this. screen. weaponInfo. hasExtra()).commit();

    return true;
  }
}
