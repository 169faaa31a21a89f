/*
 * An enemy that descends toward a stop line, may pause at random on the way, attacks a TankHealth
 * target once it stops, and plays hit, death, shrink and coin-popup effects before going back to a
 * pool. init binds the EnemyData, context and popup and then calls reset, which reloads tuning
 * values from a GameWorld and clears all state, so init must come before act or draw. Movement,
 * the elapsed clock and attacks all run inside draw, and only while GameScreen reports state 1.
 * act only runs actions and, once the shrink and popup are done, recycles and removes the actor.
 */
package com.solnefen.beachlandinghxdz.actor;

import android.content.Context;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.solnefen.beachlandinghxdz.MainActivity;
import com.solnefen.beachlandinghxdz.actor2.DigitDisplayActor;
import com.solnefen.beachlandinghxdz.actor2.TankHealth;
import com.solnefen.beachlandinghxdz.widget.TextureAtlas;
import com.solnefen.beachlandinghxdz.pool.PoolManager;
import com.solnefen.beachlandinghxdz.resource.AtlasManager;
import com.solnefen.beachlandinghxdz.resource.CollisionUtil;
import com.solnefen.beachlandinghxdz.resource.EnemyData;
import com.solnefen.beachlandinghxdz.resource.GameWorld;
import com.solnefen.beachlandinghxdz.resource.SharedLists;
import com.solnefen.beachlandinghxdz.resource.SoundPlayer;
import com.solnefen.beachlandinghxdz.screen.GameScreen;

public abstract class LandingActor extends Enemy {
	private EnemyData levelInfo;
	private TextureAtlas drawer;
	private boolean finished;
	protected float elapsed;
	private float health;
	private float lastAttackTime;
	private TankHealth target;
	private boolean rewarded;
	/**
	 * posY grows downward; drawing flips it as 480 - posY - height, so posY 0 puts the sprite's
	 * top at 480.
	 */
	private float posX;
	private float posY;
	private boolean waiting;
	private float waitStart;
	private final float cooldown;
	/**
	 * Set when the death animation ends and the zero-scale action is added; act waits on it before
	 * recycling the actor.
	 */
	private boolean shrinking;
	private boolean removing;
	/**
	 * Becomes true in act once no actions are pending; random halts are only rolled after that.
	 */
	private boolean ready;
	private DigitDisplayActor popup;
	private Context context;

	public LandingActor() {
		this.finished = false;
		this.rewarded = false;
		this.waiting = false;
		this.waitStart = 0.0F;
		this.cooldown = 2.0F;
		this.shrinking = false;
		this.removing = false;
		this.ready = false;
	}

	/**
	 * Reloads tuning from world into levelInfo and rewinds the actor for reuse from the pool;
	 * levelInfo and popup must already be set by init.
	 */
	public void reset(float posX, float posY, GameWorld world) {
		this.waiting = false;
		this.waitStart = 0.0F;
		this.levelInfo.haltStartY = world.reloadTime;
		this.levelInfo.maxHp = world.score;
		this.levelInfo.damage = world.hp;
		this.levelInfo.armor = world.coins;
		this.levelInfo.exp = world.duration;
		this.levelInfo.hitChance = world.accuracy;
		this.levelInfo.attackChance = world.fireDelay;
		this.levelInfo.descentSpeed = world.moveSpeed;
		this.levelInfo.coinReward = world.bulletCount;
		this.levelInfo.haltChance = world.shootInterval;
		this.posX = posX;
		this.posY = posY;
		this.levelInfo.x = this.posX;
		this.levelInfo.y = this.posY;
		this.elapsed = 0.0F;
		this.lastAttackTime = 0.0F;
		this.finished = false;
		this.rewarded = false;
		this.shrinking = false;
		this.removing = false;
		this.ready = false;
		// A start time of -1 marks an animation as not playing, and draw checks for that value
		// before starting or drawing one; only the move animation starts at once.
		this.levelInfo.moveAnim.setStartTime(0.0F);

		if (this.levelInfo.deathAnim != null) {
			this.levelInfo.deathAnim.setStartTime(-1.0F);
		}

		this.levelInfo.attackAnim.setStartTime(-1.0F);
		this.levelInfo.hitAnim.setStartTime(-1.0F);
		this.health = this.levelInfo.maxHp;
		this.setHeight(this.levelInfo.moveAnim.getFrameHeight());
		this.setWidth(this.levelInfo.moveAnim.getFrameWidth());
		this.setVisible(true);
		this.popup.setVisible(false);
		this.popup.clearFinished();
		this.setup();
	}

	@Override
	public final void onHit(int damage, float x, float y) {
		if (finished && !isVisible()) {
			return;
		} else {
			// Armor is added back and the target's attack subtracted: health 100, damage 30, armor
			// 5 and attack 10 give 100 - 30 + 5 - 10 = 65.
			health = (health - damage) + levelInfo.armor - target.getAttack();
			levelInfo.hitAnim.setStartTime(elapsed);
			levelInfo.hitAnim.setX(x);
			levelInfo.hitAnim.setY(y);
		}

		// Only a negative result kills; at exactly 0 the actor is not killed, but it no longer
		// attacks, because attacks need health above 0.
		if (health < 0.0F) {
			onKilled();
			finished = true;
			popup.setVisible(true);
			// The popup sits on the sprite centre in flipped y: posY 100 and height 40 give 480 -
			// 120 = 360.
			popup.setPosition(posX + getWidth() / 2.0F, 480.0F
					- (posY + getHeight() / 2.0F) - 0.0F);
			popup.animateIn(posX + getWidth() / 2.0F, 480.0F
					- (posY + getHeight() / 2.0F) - 0.0F);
			popup.setDigits("+" + levelInfo.coinReward);
		}
	}

	public final void init(Context context, EnemyData levelInfo,
			GameWorld world) {
		this.context = context;
		this.levelInfo = levelInfo;
		this.drawer = AtlasManager.getDigitDisplayAtlas();
		this.popup = new DigitDisplayActor(this.drawer);
		reset(this.levelInfo.x, this.levelInfo.y, world);
	}

	public final void setTarget(TankHealth target) {
		this.target = target;
	}

	@Override
	public final boolean isDead() {
		return finished;
	}

	@Override
	public void act(float delta) {
		if (isVisible()) {
			super.act(delta);

			if (popup.isVisible()) {
				popup.act(delta);
			}

			// Ready once the action queue is empty and no shrink is underway.
			if ((getActions().size == 0) && !shrinking) {
				ready = true;
			}
		}

		// Removal needs the zero-scale action to have completed and the coin popup to be done;
		// this check runs even while the actor is hidden.
		if ((getActions().size == 0) && shrinking && popup.isFinished()) {
			removing = true;
		} else {
			removing = false;
		}

		if (removing) {
			PoolManager
					.getInstance()
					.getPool()
					.recycle(this);
			remove();
			SharedLists.enemies.remove(this);
		}
	}

	/**
	 * Overridable; while it returns true, draw holds the actor where it is.
	 */
	public boolean isBlocked() {
		return false;
	}

	@Override
	public final int getExp() {
		return levelInfo.exp;
	}

	@Override
	public final int getCoins() {
		return levelInfo.coinReward;
	}

	public void onKilled() {
	}

	@Override
	public final void markRewarded() {
		rewarded = true;
	}

	@Override
	public void draw(Batch batch, float alpha) {
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * alpha);

		if (GameScreen.getState() == 1
				&& GameScreen.isIntroFinished()) {
			elapsed += Gdx.graphics.getDeltaTime();

			if (!isBlocked()
					&& (posY != levelInfo.stopY) && !finished
					&& !waiting) {
				// Moves a fixed amount per frame, not scaled by the frame time.
				posY += levelInfo.descentSpeed;

				// Clamps to the stop line. A soldier starts its attack animation once here and
				// keeps it, while other types restart it on each attack below.
				if (posY >= levelInfo.stopY) {
					posY = levelInfo.stopY;

					if (levelInfo.soldier
							&& (levelInfo.attackAnim.getStartTime() == -1.0F)) {
						levelInfo.attackAnim.setStartTime(elapsed);
					}
				} else if (posY >= levelInfo.haltStartY) {
					if (ready) {
						if (MathUtils.random() < levelInfo.haltChance) {
							waiting = true;
							waitStart = elapsed;

							if (levelInfo.soldier
									&& (levelInfo.attackAnim.getStartTime() == -1.0F)) {
								levelInfo.attackAnim.setStartTime(elapsed);
							}
						}
					}
				}
			}
		}

		if (popup.isVisible()) {
			popup.draw(batch, alpha);
		}

		// Types up to 4 switch to the attack animation when stopped or waiting; other types keep
		// the move animation and draw the attack as an overlay.
		if (levelInfo.type <= 4) {
			if (!finished) {
				// 判断处于移动状态
				if ((posY < levelInfo.stopY) && !waiting) {
					TextureRegion frame = levelInfo.moveAnim.getFrame(elapsed);
					batch.draw(frame, posX, 480.0F - posY - frame.getRegionHeight());
				} else {
					TextureRegion frame = levelInfo.attackAnim
						.getFrame(elapsed);
					batch.draw(frame, posX, 480.0F - posY - frame.getRegionHeight());
				}

				batch.draw(levelInfo.frames[0], (posX - 1.0F), 480.0F - (posY - 6.0F)
						- levelInfo.frames[0].getRegionHeight());
				// The bar fill is cut to the health share: a 40-pixel frame at 25 of 100 health
				// draws 10 pixels.
				levelInfo.frames[1]
					.setRegionWidth((int) ((levelInfo.frames[0].getRegionWidth() * health) / levelInfo.maxHp));
				batch.draw(levelInfo.frames[1], (posX - 1.0F), 480.0F - (posY- 6.0F)
						- levelInfo.frames[1].getRegionHeight());
			}
		} else if (!finished) {
			batch.draw(levelInfo.moveAnim.getFrame(elapsed), posX, 480.0F - posY - getHeight());

			// Centres the bar over the sprite: width 60 and a 40-pixel bar give an offset of 10.
			float centerOffset = (getWidth() - levelInfo.frames[0].getRegionWidth()) / 2.0F;
			batch.draw(levelInfo.frames[0], posX + centerOffset - 2.0F, 480.0F -(posY - 3.0F) - levelInfo.frames[0].getRegionHeight());

			levelInfo.frames[1].setRegionWidth((int) ((levelInfo.frames[0].getRegionWidth() * health) / levelInfo.maxHp));

			batch.draw(levelInfo.frames[1], posX + centerOffset- 2.0F, 480.0F -(posY - 3.0F) - levelInfo.frames[1].getRegionHeight());

			if ((levelInfo.attackAnim.getStartTime() != -1.0F)
					&& !levelInfo.attackAnim
					.isFinished(elapsed)) {
				TextureRegion frame = levelInfo.attackAnim
					.getFrame(elapsed);
				batch.draw(frame, posX + levelInfo.attackAnim.getX() - frame.getRegionWidth() / 2,
								getY() + levelInfo.attackAnim.getY() - frame.getRegionHeight() / 2);
			}
		}

		// The hit effect plays at the point passed to onHit and is reset to -1 when it is done.
		if ((levelInfo.hitAnim != null)
				&& (levelInfo.hitAnim.getStartTime() != -1.0F)) {
			if (!levelInfo.hitAnim.isFinished(elapsed)) {
				batch.draw(levelInfo.hitAnim.getFrame(elapsed),
								levelInfo.hitAnim.getX()
										- levelInfo.hitAnim.getFrameWidth() / 2.0F,
								levelInfo.hitAnim.getY()
										- levelInfo.hitAnim.getFrameHeight() / 2.0F);
			} else {
				levelInfo.hitAnim.setStartTime(-1.0F);
			}
		}

		// With a death animation present, it plays once health is negative; when it ends, a
		// 0.05-second zero-scale action starts and shrinking lets act recycle the actor.
		if ((health < 0.0F) && (levelInfo.deathAnim != null) && !shrinking) {
			if (levelInfo.deathAnim.getStartTime() == -1.0F) {
				levelInfo.deathAnim.setStartTime(elapsed);
			}

			if (!levelInfo.deathAnim.isFinished(elapsed)) {
				TextureRegion frame = levelInfo.deathAnim
					.getFrame(elapsed);
				batch.draw(frame, posX + getWidth() / 2.0F - frame.getRegionWidth() / 2,
						480.0F - (posY + getHeight() / 2.0F + frame.getRegionHeight() / 2) - 0.0F);
			} else {
				if (levelInfo.deathAnim != null) {
					levelInfo.deathAnim.setStartTime(-1.0F);
				}

				ScaleToAction scale = new ScaleToAction();
				scale.setScale(0.0F, 0.0F);
				scale.setDuration(0.05F);
				addAction(scale);
				shrinking = true;
			}
		}

		// Attacks while stopped need at least attackInterval seconds since the last one and a
		// passing attackChance roll.
		if (!finished && (posY == levelInfo.stopY)
				&& (health > 0.0F)
				&& ((elapsed - lastAttackTime) >= levelInfo.attackInterval)
				&& (GameScreen.getState() == 1)) {
			if (Math.random() < levelInfo.attackChance) {
				if (!levelInfo.soldier) {
					levelInfo.attackAnim
							.setStartTime(elapsed);
				}

				lastAttackTime = elapsed;

				// Hit probability is hitChance scaled down by the target's rate: 0.8 and 0.25 give
				// 0.8 * 0.75 = 0.6.
				if ((target != null)
						&& (Math.random() < levelInfo.hitChance * (1.0F - target.getRate()))) {
					target.setHurt(true);
					// The context must be a MainActivity to reach the game screen's clock.
					target.setHurtTime(((MainActivity) context).gameScreen.getElapsedTime());
					target.takeDamage(levelInfo.damage);

					if ((levelInfo.name != null)
							&& !"".equals(levelInfo.name)) {
						SoundPlayer
								.play(levelInfo.name);
					}
				}
			}
		}

		// A halt ends once more than cooldown seconds have passed; until then the actor can attack
		// while paused, with a strict interval test.
		if (!finished && waiting) {
			if ((elapsed - waitStart) > cooldown) {
				waiting = false;
				waitStart = 0.0F;
			} else if ((posY <= levelInfo.stopY)
					&& (health > 0.0F)
					&& (GameScreen.getState() == 1)
					&& ((elapsed - lastAttackTime) > levelInfo.attackInterval)) {
				if (!levelInfo.soldier) {
					levelInfo.attackAnim
							.setStartTime(elapsed);
				}

				lastAttackTime = elapsed;

				if ((target != null)
						&& (Math.random() < levelInfo.hitChance * (1.0F - target.getRate()))) {
					target.setHurt(true);
					target.takeDamage(levelInfo.damage);
					target.setHurtTime(((MainActivity) context).gameScreen.getElapsedTime());

					if ((levelInfo.name != null)
							&& !"".equals(levelInfo.name)) {
						SoundPlayer
								.play(levelInfo.name);
					}
				}
			}
		}
	}

   public abstract void setup();

	@Override
	public final boolean isRewarded() {
		return rewarded;
	}

	@Override
	public final int getType() {
		return levelInfo.type;
	}

	/**
	 * Size always comes from the move animation's frame, not from setWidth or setHeight.
	 */
	@Override
	public float getHeight() {
		return levelInfo.moveAnim.getFrameHeight();
	}

	@Override
	public float getWidth() {
		return levelInfo.moveAnim.getFrameWidth();
	}

	@Override
	public float getX() {
		return this.posX;
	}

	@Override
	public float getY() {
		return 480.0F - posY - getHeight();
	}

	@Override
	public void setX(float x) {
		posX = x;
	}

	@Override
	public void setY(float y) {
		posY = CollisionUtil.flipY(y, getHeight());
	}
}
