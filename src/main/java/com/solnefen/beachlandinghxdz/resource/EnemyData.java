/*
 * Builds one enemy's record from the game-screen atlas. create chooses frame regions by type,
 * wraps them in AnimatedSprites for moving, attacking, dying and being hit, and hands them to the
 * private constructor. Types 1 to 4 are soldiers with two walk frames, two fire frames, one death
 * frame and one bruise frame. Types 5, 6, 7 and 9 use one walk frame, five shared attack frames,
 * thirteen gun-effect death frames and two hit frames. The numeric stats are not set here and
 * start at their Java defaults until the caller assigns them.
 */
package com.solnefen.beachlandinghxdz.resource;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.solnefen.beachlandinghxdz.widget.TextureAtlas;

public final class EnemyData {
   /**
    * The stat fields such as descentSpeed, maxHp, damage, armor and the chance values are never
    * assigned in this file, so they stay 0 until the caller sets them.
    */
   public float descentSpeed;
   public float haltStartY;
   public float maxHp;
   public float haltChance;
   /**
    * Fixed at construction, while x and y stay mutable for movement.
    */
   public final float stopY;
   public final float attackInterval;
   public int type;
   public float hitChance;
   public int coinReward;
   /**
    * All four sprites are public and reassignable; deathAnim stays null only if create finds no
    * effect frames.
    */
   public AnimatedSprite deathAnim = null;
   public AnimatedSprite attackAnim = null;
   public AnimatedSprite moveAnim = null;
   public AnimatedSprite hitAnim = null;
   public float x;
   public float y;
   /**
    * Stored exactly as the caller passed it to create; nothing in this file builds or reads this
    * array.
    */
   public final TextureRegion[] frames;
   public final String name;
   public final boolean soldier;
   public int exp;
   public float attackChance;
   public int armor;
   public int damage;

   /**
    * Uses enemyAssets only to copy type and soldier; the frame arrays themselves live on inside
    * the animations.
    */
   private EnemyData(float x, float y, float stopY, float attackInterval, EnemyAssets enemyAssets, TextureRegion[] frames, AnimatedSprite deathAnim, AnimatedSprite attackAnim, AnimatedSprite moveAnim, AnimatedSprite hitAnim, String name) {
      this.x = x;
      this.y = y;
      this.stopY = stopY;
      this.attackInterval = attackInterval;
      this.deathAnim = deathAnim;
      this.attackAnim = attackAnim;
      this.moveAnim = moveAnim;
      this.frames = frames;
      this.name = name;
      this.type = enemyAssets.type;
      this.soldier = enemyAssets.soldier;
      this.hitAnim = hitAnim;
   }

   /**
    * The three float times are per-frame durations in seconds for the libGDX Animations. The
    * frames and name arguments pass straight through to the record.
    */
   public static EnemyData create(int type, TextureAtlas gameScreenTextureAtlas, float x, float y, float stopY, float attackInterval, TextureRegion[] frames, float deathAnimTime, float attackAnimTime, float moveAnimTime, String name) {
      EnemyAssets enemyAssets = new EnemyAssets();
      AnimatedSprite attackAnim = null;
      AnimatedSprite moveAnim = null;
      AnimatedSprite deathAnim = null;
      AnimatedSprite hitAnim = null;
      enemyAssets.type = type;
      // Soldier types get the single bruise frame; every other type gets the two tank hit frames.
      if (type <= 4) {
         enemyAssets.hitFrames = new TextureRegion[1];
         enemyAssets.hitFrames[0] = gameScreenTextureAtlas.findRegion("enemy_bruise01");
      } else {
         enemyAssets.hitFrames = new TextureRegion[2];
         enemyAssets.hitFrames[0] = gameScreenTextureAtlas.findRegion("tank_be_shoot01");
         enemyAssets.hitFrames[1] = gameScreenTextureAtlas.findRegion("tank_be_shoot02");
      }

      // For types 5, 6, 7 and 9 this 13-frame array survives because their switch cases never
      // touch effectFrames, while cases 1 to 4 replace it with a single death frame.
      if (type > 4) {
         enemyAssets.effectFrames = new TextureRegion[13];
         enemyAssets.effectFrames[0] = gameScreenTextureAtlas.findRegion("gun_effect01");
         enemyAssets.effectFrames[1] = gameScreenTextureAtlas.findRegion("gun_effect02");
         enemyAssets.effectFrames[2] = gameScreenTextureAtlas.findRegion("gun_effect03");
         enemyAssets.effectFrames[3] = gameScreenTextureAtlas.findRegion("gun_effect04");
         enemyAssets.effectFrames[4] = gameScreenTextureAtlas.findRegion("gun_effect05");
         enemyAssets.effectFrames[5] = gameScreenTextureAtlas.findRegion("gun_effect06");
         enemyAssets.effectFrames[6] = gameScreenTextureAtlas.findRegion("gun_effect07");
         enemyAssets.effectFrames[7] = gameScreenTextureAtlas.findRegion("gun_effect08");
         enemyAssets.effectFrames[8] = gameScreenTextureAtlas.findRegion("gun_effect09");
         enemyAssets.effectFrames[9] = gameScreenTextureAtlas.findRegion("gun_effect10");
         enemyAssets.effectFrames[10] = gameScreenTextureAtlas.findRegion("gun_effect11");
         enemyAssets.effectFrames[11] = gameScreenTextureAtlas.findRegion("gun_effect12");
         enemyAssets.effectFrames[12] = gameScreenTextureAtlas.findRegion("gun_effect13");
      }

      // The switch has cases for types 1 to 7 and 9 only.
      switch(type) {
      case 1:
         enemyAssets.walkFrames = new TextureRegion[]{gameScreenTextureAtlas.findRegion("gamebg_emeny_solider1"), gameScreenTextureAtlas.findRegion("gamebg_emeny_solider2")};
         enemyAssets.effectFrames = new TextureRegion[]{gameScreenTextureAtlas.findRegion("enemy_dead01")};
         enemyAssets.fireFrames = new TextureRegion[]{gameScreenTextureAtlas.findRegion("enemy_fire1"), gameScreenTextureAtlas.findRegion("enemy_fire2")};
         break;
      case 2:
         enemyAssets.walkFrames = new TextureRegion[]{gameScreenTextureAtlas.findRegion("gamebg_emeny_solider3"), gameScreenTextureAtlas.findRegion("gamebg_emeny_solider4")};
         enemyAssets.effectFrames = new TextureRegion[]{gameScreenTextureAtlas.findRegion("enemy_dead02")};
         enemyAssets.fireFrames = new TextureRegion[]{gameScreenTextureAtlas.findRegion("enemy_fire3"), gameScreenTextureAtlas.findRegion("enemy_fire4")};
         break;
      case 3:
         enemyAssets.walkFrames = new TextureRegion[]{gameScreenTextureAtlas.findRegion("gamebg_emeny_solider5"), gameScreenTextureAtlas.findRegion("gamebg_emeny_solider6")};
         enemyAssets.effectFrames = new TextureRegion[]{gameScreenTextureAtlas.findRegion("enemy_dead03")};
         enemyAssets.fireFrames = new TextureRegion[]{gameScreenTextureAtlas.findRegion("enemy_fire5"), gameScreenTextureAtlas.findRegion("enemy_fire6")};
         break;
      case 4:
         enemyAssets.walkFrames = new TextureRegion[]{gameScreenTextureAtlas.findRegion("gamebg_emeny_solider7"), gameScreenTextureAtlas.findRegion("gamebg_emeny_solider8")};
         enemyAssets.effectFrames = new TextureRegion[]{gameScreenTextureAtlas.findRegion("enemy_dead04")};
         enemyAssets.fireFrames = new TextureRegion[]{gameScreenTextureAtlas.findRegion("enemy_fire7"), gameScreenTextureAtlas.findRegion("enemy_fire8")};
         break;
      case 5:
         enemyAssets.walkFrames = new TextureRegion[]{gameScreenTextureAtlas.findRegion("gamebg_emeny_tanke")};
         enemyAssets.fireFrames = new TextureRegion[]{gameScreenTextureAtlas.findRegion("tank_attack01"), gameScreenTextureAtlas.findRegion("tank_attack02"), gameScreenTextureAtlas.findRegion("tank_attack03"), gameScreenTextureAtlas.findRegion("tank_attack04"), gameScreenTextureAtlas.findRegion("tank_attack05")};
         // Anchors the non-looping attack sprite at half the tank's width and two-thirds of its
         // height. The arithmetic is integer before the float conversion, so a 101×80 frame gives
         // x 50 and y 53.
         attackAnim = new AnimatedSprite(enemyAssets.walkFrames[0].getRegionWidth() / 2, enemyAssets.walkFrames[0].getRegionHeight() * 2 / 3, new Animation(attackAnimTime, enemyAssets.fireFrames), -1.0F, false);
         break;
      case 6:
         enemyAssets.walkFrames = new TextureRegion[]{gameScreenTextureAtlas.findRegion("gamebg_emeny_tanke2")};
         enemyAssets.fireFrames = new TextureRegion[]{gameScreenTextureAtlas.findRegion("tank_attack01"), gameScreenTextureAtlas.findRegion("tank_attack02"), gameScreenTextureAtlas.findRegion("tank_attack03"), gameScreenTextureAtlas.findRegion("tank_attack04"), gameScreenTextureAtlas.findRegion("tank_attack05")};
         // Type 6 anchors its attack at half the frame height instead of two-thirds.
         attackAnim = new AnimatedSprite(enemyAssets.walkFrames[0].getRegionWidth() / 2, enemyAssets.walkFrames[0].getRegionHeight() / 2, new Animation(attackAnimTime, enemyAssets.fireFrames), -1.0F, false);
         break;
      case 7:
         enemyAssets.walkFrames = new TextureRegion[]{gameScreenTextureAtlas.findRegion("gamebg_emeny_tanke3")};
         enemyAssets.fireFrames = new TextureRegion[]{gameScreenTextureAtlas.findRegion("tank_attack01"), gameScreenTextureAtlas.findRegion("tank_attack02"), gameScreenTextureAtlas.findRegion("tank_attack03"), gameScreenTextureAtlas.findRegion("tank_attack04"), gameScreenTextureAtlas.findRegion("tank_attack05")};
         attackAnim = new AnimatedSprite(enemyAssets.walkFrames[0].getRegionWidth() / 2, enemyAssets.walkFrames[0].getRegionHeight() * 2 / 3, new Animation(attackAnimTime, enemyAssets.fireFrames), -1.0F, false);
         break;
      case 9:
         enemyAssets.walkFrames = new TextureRegion[]{gameScreenTextureAtlas.findRegion("gamebg_emeny_fly")};
         enemyAssets.fireFrames = new TextureRegion[]{gameScreenTextureAtlas.findRegion("tank_attack01"), gameScreenTextureAtlas.findRegion("tank_attack02"), gameScreenTextureAtlas.findRegion("tank_attack03"), gameScreenTextureAtlas.findRegion("tank_attack04"), gameScreenTextureAtlas.findRegion("tank_attack05")};
         attackAnim = new AnimatedSprite(enemyAssets.walkFrames[0].getRegionWidth() / 2, enemyAssets.walkFrames[0].getRegionHeight() * 2 / 3, new Animation(attackAnimTime, enemyAssets.fireFrames), -1.0F, false);
      }

      // Every enemy's walk animation loops. Its position is left at 0,0, and startTime is set to
      // -1 until the caller sets it.
      moveAnim = new AnimatedSprite(0.0F, 0.0F, new Animation(moveAnimTime, enemyAssets.walkFrames), -1.0F, true);
      // Soldier types get a looping fire animation instead of the positioned one
      if (type <= 4) {
         // Only soldier types set soldier to true here; the tank-style types keep the false default.
         enemyAssets.soldier = true;
         // This replaces any attack sprite a switch case might have built for soldier types with
         // one that loops through the two fire frames.
         attackAnim = new AnimatedSprite(0.0F, 0.0F, new Animation(attackAnimTime, enemyAssets.fireFrames), -1.0F, true);
      }

      // For soldiers the death animation has one frame, so it counts as finished once
      // deathAnimTime has elapsed; for the other types it runs 13 frames.
      if (enemyAssets.effectFrames != null) {
         deathAnim = new AnimatedSprite(0.0F, 0.0F, new Animation(deathAnimTime, enemyAssets.effectFrames), -1.0F, false);
      }

      // The hit flash uses a fixed 0.05 s per frame, so it is finished after 0.05 s for soldiers
      // and after 0.1 s for the two-frame tank variant.
      hitAnim = new AnimatedSprite(0.0F, 0.0F, new Animation(0.05F, enemyAssets.hitFrames), -1.0F, false);
      return new EnemyData(x, y, stopY, attackInterval, enemyAssets, frames, deathAnim, attackAnim, moveAnim, hitAnim, name);
   }
}
