/*
 * Handles a touch on the full-screen bomb button. It pays with a stocked bomb or, failing that,
 * with coins, then spawns eight explosion sprites at random spots and hits every visible enemy in
 * SharedLists.enemies for 1000 damage, crediting experience, coins and a kill for each enemy newly
 * finished. With neither bombs nor enough coins it sets the screen state, selects shop index 0 and
 * shows messageDialog. Both paying branches repeat the same explosion and damage steps, so a
 * change to one belongs in the other. Every path returns true.
 */
package com.solnefen.beachlandinghxdz.screen;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.solnefen.beachlandinghxdz.MainActivity;
import com.solnefen.beachlandinghxdz.actor.Enemy;
import com.solnefen.beachlandinghxdz.data.GameConfig;
import com.solnefen.beachlandinghxdz.resource.AnimatedSprite;
import com.solnefen.beachlandinghxdz.resource.SharedLists;
import com.solnefen.beachlandinghxdz.resource.SoundPlayer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

final class BombButtonListener extends InputListener
{
  final GameScreen screen;

  BombButtonListener(GameScreen screen) {
    this.screen = screen;
  }

  /**
   * Spends a free bomb first; only when bombCount is 0 does it fall back to charging coins, and
   * with neither it opens the shop prompt.
   */
  public boolean touchDown(InputEvent paramInputEvent, float paramFloat1, float paramFloat2, int paramInt1, int paramInt2) {
    if (this.screen.bombCount > 0) {
      SoundPlayer.playSound("backup");
      SoundPlayer.playSound("fullscreenbomsound");
      this.screen.bombCount -= 1;
      // Clearing first leaves only this bomb's eight sprites in bombExplosions, not leftovers from
      // an earlier one.
      this.screen.bombExplosions.clear();
      Random localRandom = new Random();
      int i = 0;
      while (i < 8)
      {
        // nextInt(500) gives 0 to 499, so x falls in 50 to 549, and on the next line y falls in
        // 100 to 299; a roll of 120 puts x at 170.
        float f1 = 50.0F + localRandom.nextInt(500);
        float f2 = 100.0F + localRandom.nextInt(200);
        // Each sprite gets its own Animation over explodeFrames at 0.06 seconds per frame, started
        // at the screen's current elapsedTime.
        this.screen.bombExplosions.add(new AnimatedSprite(f1, f2, new Animation(0.06F, this.screen.explodeFrames), this.screen.elapsedTime, false));

        i += 1;
      }
      Iterator localIterator = SharedLists.enemies.iterator();
      while (localIterator.hasNext())
      {
        Enemy localEnemy = (Enemy)localIterator.next();
        if (localEnemy.isVisible())
        {
          localEnemy.onHit(1000, localEnemy.getX(), localEnemy.getY());
          if (localEnemy.isDead()) {
            // An enemy that died and was rewarded earlier still passes isDead but is skipped here,
            // so one bomb never pays twice for it; markRewarded runs for every dead enemy either
            // way.
            if (!localEnemy.isRewarded()) {
              this.screen.addExperience(localEnemy.getExp());
              this.screen.addCoins(localEnemy.getCoins());
              this.screen.killCount += 1;
            }
            localEnemy.markRewarded();
          }
        }
      }
      return true;
    }
    // The price is GameConfig.rewardAmounts[2]; with exactly that many coins the purchase goes
    // through and coins drop to 0.
    if (this.screen. coins >= GameConfig.rewardAmounts[2]) {
      SoundPlayer.playSound("backup");
      SoundPlayer.playSound("fullscreenbomsound");
      this. screen. coins -= GameConfig.rewardAmounts[2];
      // The spent amount floats up from just above the top edge of missileButton.
      this. screen. showFloatingText(GameConfig.rewardAmounts[2] + "", this. screen. missileButton. getX(), this. screen. missileButton. getY() + this. screen. missileButton. getHeight());
      this. screen. bombExplosions.clear();
      Random localRandom = new Random();
      for (int i = 0; i < 8; i++) {
        float f1 = 50.0F + localRandom.nextInt(500);
        float f2 = 100.0F + localRandom.nextInt(200);
        this. screen. bombExplosions.add(new AnimatedSprite(f1, f2, new Animation(0.06F, this. screen. explodeFrames), this. screen. elapsedTime, false));
      }
      for (Enemy localEnemy: (ArrayList<Enemy>) SharedLists. enemies) {
        if (localEnemy. isVisible()) {
          localEnemy. onHit(1000, localEnemy. getX(), localEnemy. getY());
          if (localEnemy. isDead()) {
            if (!localEnemy.isRewarded()) {
              this. screen. addExperience(localEnemy.getExp());
              this.  screen.addCoins(localEnemy.getCoins());
              this.  screen.killCount += 1;
            }
            localEnemy.markRewarded();
          }
        }
      }
      return true;
    }

    // State 6 is the same value CannonToggleListener sets before its shop prompt.
    GameScreen.state = 6;

    ((MainActivity)this.  screen.context).setShopIndex(0);

    this.  screen.messageDialog.setMessage("亲，您目前的金币不足购买全歼弹，可充值获得更多金币，请点击确定进入商店购买。");
    this. screen. messageDialog. show(this. screen. stage);

    return true;
  }
}
