package com.solnefen.beachlandinghxdz.resource;

/**
 * Per-enemy stats built by StatsFactory and read by LandingActor.reset and TankActor.reset:
 * score is the max HP, moveSpeed the descent per frame, reloadTime the y past which halts may
 * start, hp the damage dealt to the player, bulletCount the coin reward, coins the armor, duration
 * the exp reward, shootInterval the per-frame halt chance, accuracy the hit chance and fireDelay
 * the attack chance.
 */
public final class GameWorld {
   /**
    * Level 1, type 1 gives max HP 105, damage 16, armor 8, exp 4 and a coin reward of 10.
    */
   public int score;
   public int hp;
   public int coins;
   public int duration;
   public int bulletCount;
   public float moveSpeed;
   public float reloadTime;
   public float accuracy;
   public float fireDelay;
   public float shootInterval;
}
