/*
 * Turns a levelCount into enemy stats by linear formulas, writing each result into a fresh
 * GameWorld. createConfig chooses per-type base constants for types 1 to 7 and 9 and adds fixed
 * increments per levelCount. In hard mode it also lowers reloadTime for types 2 to 4 and adds
 * hardBonus to shootInterval. createBaseConfig fills only score, coins, duration, moveSpeed and
 * bulletCount, and decayValue lowers a value by 0.008 per levelCount.
 */
package com.solnefen.beachlandinghxdz.resource;

public final class StatsFactory {
   /**
    * Starts at -1 and is not read or written anywhere else in this file.
    */
   public static int selectedRole = -1;
   /**
    * Added to shootInterval in hard mode; 0.1 is much larger than any base interval, so it
    * dominates the result.
    */
   private static float hardBonus = 0.1F;

   public static float decayValue(int levelCount, float value) {
      // Has no lower bound, e.g. levelCount 10 turns 0.5 into 0.42 but turns 0.05 into -0.03.
      value = value - 0.008F * (float)levelCount;
      return value;
   }

   public static GameWorld createBaseConfig(int levelCount) {
      // For levelCount 3 this gives score 1345, coins 24, duration 15 and moveSpeed 0.221; fields
      // not set here keep their defaults.
      GameWorld eData = new GameWorld();
      eData.score = levelCount * 15 + 1300;
      eData.coins = 3 * levelCount + 15;
      eData.duration = levelCount * 2 + 9;
      eData.moveSpeed = 0.007F * (float)levelCount + 0.2F;
      eData.bulletCount = 80;
      return eData;
   }

   public static GameWorld createConfig(int levelCount, int level, boolean isHard) {
      GameWorld data = new GameWorld();
      // Each case scales with levelCount; for example levelCount 2 with level 3 gives hp 25, score
      // 190, coins 21, duration 8, accuracy 0.25, moveSpeed 0.174 and fireDelay 0.26.
      switch(level) {
      case 1:
         data.reloadTime = 260.0F;
         data.hp = 6 * levelCount + 10;
         data.score = levelCount * 15 + 90;
         data.coins = 3 * levelCount + 5;
         data.duration = levelCount * 2 + 2;
         data.accuracy = 0.03F * (float)levelCount + 0.04F;
         data.moveSpeed = 0.007F * (float)levelCount + 0.13F;
         data.fireDelay = 0.03F * (float)levelCount + 0.05F;
         data.bulletCount = 10;
         data.shootInterval = 0.006F;
         break;
      case 2:
         data.reloadTime = 50.0F;
         // Hard mode shortens reload only for types 2, 3 and 4, e.g. type 2 from 50 to 20; types 5
         // and up already reload at 0.
         if (isHard) {
            data.reloadTime = 20.0F;
         }

         data.hp = 6 * levelCount + 12;
         data.score = levelCount * 15 + 140;
         data.coins = 3 * levelCount + 15;
         data.duration = levelCount * 2 + 3;
         data.accuracy = 0.03F * (float)levelCount + 0.09F;
         data.moveSpeed = 0.007F * (float)levelCount + 0.15F;
         data.fireDelay = 0.03F * (float)levelCount + 0.1F;
         data.bulletCount = 15;
         data.shootInterval = 0.0055F;
         break;
      case 3:
         data.reloadTime = 30.0F;
         if (isHard) {
            data.reloadTime = 10.0F;
         }

         data.hp = 6 * levelCount + 13;
         data.score = levelCount * 15 + 160;
         data.coins = 3 * levelCount + 15;
         data.duration = levelCount * 2 + 4;
         data.accuracy = 0.03F * (float)levelCount + 0.19F;
         data.moveSpeed = 0.007F * (float)levelCount + 0.16F;
         data.fireDelay = 0.03F * (float)levelCount + 0.2F;
         data.bulletCount = 20;
         data.shootInterval = 0.005F;
         break;
      case 4:
         data.reloadTime = 10.0F;
         if (isHard) {
            data.reloadTime = 0.0F;
         }

         data.hp = 6 * levelCount + 14;
         data.score = levelCount * 15 + 185;
         data.coins = 3 * levelCount + 15;
         data.duration = levelCount * 2 + 5;
         data.accuracy = 0.03F * (float)levelCount + 0.29F;
         data.moveSpeed = 0.007F * (float)levelCount + 0.2F;
         data.fireDelay = 0.03F * (float)levelCount + 0.3F;
         data.bulletCount = 25;
         data.shootInterval = 0.0045F;
         break;
      case 5:
         data.reloadTime = 0.0F;
         data.hp = 6 * levelCount + 50;
         data.score = levelCount * 15 + 1000;
         data.coins = 3 * levelCount + 15;
         data.duration = levelCount * 2 + 6;
         data.accuracy = 0.03F * (float)levelCount + 0.49F;
         data.moveSpeed = 0.007F * (float)levelCount + 0.08F;
         data.fireDelay = 0.03F * (float)levelCount + 0.5F;
         data.bulletCount = 50;
         data.shootInterval = 0.004F;
         break;
      case 6:
         data.reloadTime = 0.0F;
         data.hp = 6 * levelCount + 60;
         data.score = levelCount * 15 + 1100;
         data.coins = 3 * levelCount + 15;
         data.duration = levelCount * 2 + 7;
         data.accuracy = 0.03F * (float)levelCount + 0.39F;
         data.moveSpeed = 0.007F * (float)levelCount + 0.09F;
         data.fireDelay = 0.03F * (float)levelCount + 0.3F;
         data.bulletCount = 60;
         data.shootInterval = 0.0045F;
         break;
      case 7:
         data.reloadTime = 0.0F;
         data.hp = 6 * levelCount + 70;
         data.score = levelCount * 15 + 1200;
         data.coins = 3 * levelCount + 15;
         data.duration = levelCount * 2 + 8;
         data.accuracy = 0.03F * (float)levelCount + 0.39F;
         data.moveSpeed = 0.007F * (float)levelCount + 0.1F;
         data.fireDelay = 0.03F * (float)levelCount + 0.2F;
         data.bulletCount = 70;
         data.shootInterval = 0.0045F;
         break;
      // Case order does not matter in a Java switch. Any level without a case, 8 among them,
      // leaves every field at its GameWorld default, though hard mode still adds the bonus below.
      default:
         break;
      case 9:
         data.reloadTime = 0.0F;
         data.hp = 6 * levelCount + 80;
         data.score = levelCount * 15 + 1400;
         data.coins = 3 * levelCount + 15;
         data.duration = levelCount * 2 + 10;
         data.accuracy = 0.03F * (float)levelCount + 0.39F;
         data.moveSpeed = 0.007F * (float)levelCount + 0.12F;
         data.fireDelay = 0.03F * (float)levelCount + 0.4F;
         data.bulletCount = 100;
         data.shootInterval = 0.0045F;
      }

      if (isHard) {
         // For example type 3 in hard mode ends with shootInterval 0.005 + 0.1 = 0.105.
         data.shootInterval += hardBonus;
      }

      return data;
   }
}
