package com.solnefen.beachlandinghxdz.actor;

import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Scene2d base of every pooled enemy. GameScreen and BombButtonListener apply damage through it,
 * test for death and pay the exp and coin reward once through the rewarded flag; EntityPool picks
 * the pool key from getType().
 */
public abstract class Enemy extends Actor {
	public abstract void onHit(int damage, float x, float y);

	public abstract boolean isDead();

	/**
	 * Callers check this before paying and then call markRewarded; a reset for reuse clears it, so
	 * each life pays once.
	 */
	public abstract boolean isRewarded();

	public abstract void markRewarded();

	public abstract int getExp();

	public abstract int getCoins();

	public abstract int getType();
}
