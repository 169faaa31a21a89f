/*
 * An enemy tank that slides down from the top of a 480-unit-high space. Its depth is kept as
 * yOffset measured downward from the top and converted to an actor y by getY and setY. The
 * constructor loads regions and hands all per-spawn state to reset, which is also how a pooled
 * tank is reused. draw advances the clock, descent, hit and explosion animations, and the spawning
 * of ground units from ammo counts. act decides when the finished tank leaves SharedLists.enemies
 * and returns to the pool. onHit uses the TankHealth target, so setTarget must follow each reset.
 */
package com.solnefen.beachlandinghxdz.actor2;

import android.content.Context;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;

import com.solnefen.beachlandinghxdz.actor.Enemy;
import com.solnefen.beachlandinghxdz.pool.EntityPool;
import com.solnefen.beachlandinghxdz.pool.PoolManager;
import com.solnefen.beachlandinghxdz.resource.AnimatedSprite;
import com.solnefen.beachlandinghxdz.resource.AtlasManager;
import com.solnefen.beachlandinghxdz.resource.CollisionUtil;
import com.solnefen.beachlandinghxdz.resource.GameWorld;
import com.solnefen.beachlandinghxdz.resource.SharedLists;
import com.solnefen.beachlandinghxdz.resource.SoundPlayer;
import com.solnefen.beachlandinghxdz.resource.StatsFactory;
import com.solnefen.beachlandinghxdz.screen.GameScreen;
import com.solnefen.beachlandinghxdz.widget.TextureAtlas;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

public final class TankActor extends Enemy {
    private int maxHealth;
    private float currentHealth;
    private TankHealth target;
    private int level;
    /**
     * Horizontal position kept here instead of in Actor, which is why getX and setX are
     * overridden.
     */
    private float x;
    private boolean exploded;
    private final float maxPos = 100.0f;
    private AlphaAction fadeAction;

    // === 资源 ===
    private TextureAtlas atlas = null;
    private TextureRegion bloodEmpty = null;
    private TextureRegion bloodFull = null;
    private TextureRegion hullTexture = null;
    private TextureRegion[] hitFrames = null;
    private TextureRegion[] fireFrames = null;
    private AnimatedSprite hitAnim = null;
    private AnimatedSprite fireAnim = null;

    // === 游戏逻辑字段 ===
    private DigitDisplayActor rewardLabel;
    private EntityPool pool = null;
    private PoolManager poolManager = null;
    private boolean rewarded;
    /**
     * Distance from the top edge (480) down to the hull top; 0 at spawn depth and capped at 100
     * once deployed.
     */
    private float yOffset;
    private float descentSpeed;
    private Group parentGroup;
    private boolean deployed;
    private boolean hardMode;
    /**
     * Per-slot unit counts as numeric strings; slot i spawns ground unit type i+1. ammoSlots is
     * the working copy that shots decrement and that is refilled from this list.
     */
    private ArrayList ammoList;
    private ArrayList ammoSlots = new ArrayList<>();
    /**
     * Seconds of elapsed between spawns, from StatsFactory.decayValue(level, 10).
     */
    private float fireInterval;
    private Group effectGroup;
    private Context context;
    private float lastShotTime;
    private int armor;
    private int expReward;
    private int coinReward;
    /**
     * Game clock for this tank, advanced only inside draw while play is running, so animations and
     * fire timing pause with the game.
     */
    private float elapsed;
    /**
     * Set once the explosion animation ends and the shrink action has been queued; act needs it
     * before removal.
     */
    private boolean dying;
    private TextureAtlas scene;
    /**
     * Recomputed each act for visible tanks and cleared by reset.
     */
    private boolean removable;

    public TankActor(Group group,
                     float x,
                     float y,
                     ArrayList ammo,
                     Context context,
                     GameWorld cfg,
                     int level,
                     boolean hardMode) {

        this.atlas = AtlasManager.getGameScreenAtlas();
        // Digit atlas for the floating coin-reward label.
        this.scene = AtlasManager.getDigitDisplayAtlas();

        // 初始化纹理区域
        this.bloodEmpty = this.atlas.findRegion("tank_blood_null");
        this.bloodFull = this.atlas.findRegion("tank_blood");
        this.hullTexture = this.atlas.findRegion("gamebg_emeny_che");

        // 初始化命中动画
        this.hitFrames = new TextureRegion[2];
        this.hitFrames[0] = this.atlas.findRegion("tank_be_shoot01");
        this.hitFrames[1] = this.atlas.findRegion("tank_be_shoot02");
        // Two impact frames at 0.05 s each, replayed from the impact point on every hit.
        this.hitAnim = new AnimatedSprite(0.0f, 0.0f, new Animation(0.05f, this.hitFrames), -1.0f, false);

        // 初始化被摧毁时的动画（13帧）
        this.fireFrames = new TextureRegion[13];
        this.fireFrames[0] = this.atlas.findRegion("gun_effect01");
        this.fireFrames[1] = this.atlas.findRegion("gun_effect02");
        this.fireFrames[2] = this.atlas.findRegion("gun_effect03");
        this.fireFrames[3] = this.atlas.findRegion("gun_effect04");
        this.fireFrames[4] = this.atlas.findRegion("gun_effect05");
        this.fireFrames[5] = this.atlas.findRegion("gun_effect06");
        this.fireFrames[6] = this.atlas.findRegion("gun_effect07");
        this.fireFrames[7] = this.atlas.findRegion("gun_effect08");
        this.fireFrames[8] = this.atlas.findRegion("gun_effect09");
        this.fireFrames[9] = this.atlas.findRegion("gun_effect10");
        this.fireFrames[10] = this.atlas.findRegion("gun_effect11");
        this.fireFrames[11] = this.atlas.findRegion("gun_effect12");
        this.fireFrames[12] = this.atlas.findRegion("gun_effect13");
        // Thirteen explosion frames at 0.08 s each, started when health reaches zero.
        this.fireAnim = new AnimatedSprite(0.0f, 0.0f, new Animation(0.08f, this.fireFrames), -1.0f, false);

        // Holds the ground units this tank spawns. reset attaches it to the parent group, so
        // spawned units are siblings of the tank and not its children.
        this.effectGroup = new Group();
        this.poolManager = PoolManager.getInstance();
        this.pool = this.poolManager.getPool();
        this.context = context;
        this.rewardLabel = new DigitDisplayActor(this.scene);

        // 初始化完毕后自动调用reset
        this.reset(group, x, y, ammo, cfg, level, hardMode);
    }

    public final void setTarget(final TankHealth target) {
        this.target = target;
    }

    @Override
    public final int getExp() {
        return this.expReward;
    }

    @Override
    public final int getCoins() {
        return this.coinReward;
    }

    @Override
    public final boolean isRewarded() {
        return this.rewarded;
    }

    @Override
    public final boolean isDead() {
        return this.exploded;
    }

    @Override
    public final void markRewarded() {
        this.rewarded = true;
    }

    @Override
    public final int getType() {
        return 8;
    }

    @Override
    public final void onHit(final int n, final float x, final float y) {
        // The TankHealth attack is added to the hit value before armor is subtracted, so target
        // must be set before the first hit or this throws; reset clears it to null.
        this.currentHealth -= this.target.getAttack() + n - this.armor;
        // Example: with target attack 55, n of 10 and armor 20, health falls by 45. The impact
        // animation restarts at the hit point from the current clock.
        this.hitAnim.setX(x);
        this.hitAnim.setY(y);
        this.hitAnim.setStartTime(this.elapsed);
        // A hit that leaves health at zero or below destroys the tank.
        if (this.currentHealth <= 0.0f) {
            // The label shows the coin reward centred on the hull and animates from there; act
            // keeps driving it until it reports finished.
            this.rewardLabel.setVisible(true);
            this.rewardLabel.setDigits("+" + this.coinReward);
            this.rewardLabel.setPosition(this.getWidth() / 2.0f + this.x, this.getY() + this.getHeight() / 2.0f);
            this.rewardLabel.animateIn(this.getWidth() / 2.0f + this.x, this.getY() + this.getHeight() / 2.0f);
            SoundPlayer.play("tankboom");
            // Clearing deployed stops further spawning in draw, and exploded stops descent and
            // hull drawing.
            this.deployed = false;
            this.fireAnim.setStartTime(this.elapsed);
            this.exploded = true;
        }
    }

    @Override
    public final void act(float delta) {
        // Invisible tanks skip actions and keep their last removable value.
        if (this.isVisible()) {
            super.act(delta);
            if (this.rewardLabel.isVisible()) {
                this.rewardLabel.act(delta);
            }
            // Removal waits for three things: all actions are done (fade-in, shrink), the shrink
            // has started (dying), and the reward label has finished.
            if (this.getActions().size == 0 && this.dying && this.rewardLabel.isFinished()) {
                this.removable = true;
            } else {
                this.removable = false;
            }
        }
        // 消失动画结束后回收到对象池
        if (this.removable) {
            // The tank leaves the shared list before it is recycled and taken off the stage, so
            // collision scans no longer see it.
            SharedLists.enemies.remove(this);
            PoolManager.getInstance().getPool().recycle(this);
            this.remove();
        }
    }

    @Override
    public final void draw(Batch batch, float parentAlpha) {
        // 重写 draw() 方法,绘制tank图片
        Color color = this.getColor();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);

        // Movement and the clock live in draw, and only advance while the screen state is 1 and
        // the intro has finished.
        if (GameScreen.getState() == 1 && GameScreen.isIntroFinished()) {
            this.elapsed += Gdx.graphics.getDeltaTime();
            boolean tankBehind = false;
            // Once fully deployed at 100 the tank no longer moves, so the blocking scan is
            // skipped.
            if (this.yOffset != 100.0f) {
                final Iterator<Enemy> iterator = SharedLists.enemies.iterator();
                Enemy other;
                while (true) {
                    if (!iterator.hasNext()) {
                        tankBehind = false;
                        break;
                    }
                    other = iterator.next();
                    // A greater getY means a smaller yOffset, that is, further back. The rear tank
                    // of an overlapping pair waits and the front one keeps moving.
                    if (other.isVisible() && !other.isDead() && other != this && CollisionUtil.collides(this, other) && this.getY() > other.getY()) {
                        tankBehind = true;
                        break;
                    }
                }
            }
            if (!tankBehind && !this.exploded) {
                // descentSpeed is the per-frame step from cfg.moveSpeed. At speed 2 starting from 0,
                // deployment takes 50 drawn frames.
                this.yOffset += this.descentSpeed;
                if (this.yOffset >= 100.0f) {
                    this.yOffset = 100.0f;
                    this.deployed = true;
                }
            }
        }

        if (this.rewardLabel.isVisible()) {
            this.rewardLabel.draw(batch, parentAlpha);
        }

        if (!this.exploded) {
            // The hull top sits at 480 minus yOffset, which matches getY plus height.
            batch.draw(this.hullTexture, this.x, 480.0f - this.yOffset - this.hullTexture.getRegionHeight());
            // The bar's bottom edge is drawn 3 units above the hull top, at 483 minus yOffset.
            batch.draw(this.bloodEmpty, this.x, 480.0f - (this.yOffset - 3.0f) - 0.0f);
            // The filled width is proportional to health. With a 60-wide bar and 225 of 450
            // health, 30 pixels are drawn.
            final float regionWidth = this.bloodEmpty.getRegionWidth() * this.currentHealth / this.maxHealth;
            this.bloodFull.setRegionWidth((int) regionWidth);
            batch.draw(this.bloodFull, this.x, 480.0f - (this.yOffset - 3.0f) - 0.0f);
        }

        if (this.currentHealth > 0.0f && !this.exploded) {
            // The impact frame is drawn centred on the hit point until its animation ends, after
            // which the start time is parked at -1.
            if (!this.hitAnim.isFinished(this.elapsed)) {
                batch.draw(this.hitAnim.getFrame(this.elapsed), this.hitAnim.getX() - this.hitAnim.getFrameWidth() / 2.0f, this.hitAnim.getY() - this.hitAnim.getFrameHeight() / 2.0f);
            } else {
                this.hitAnim.setStartTime(-1.0f);
            }
        }

        // The explosion plays only until dying is set. Its end queues a 0.05 s scale-to-zero and
        // sets dying, which act waits for before removal.
        if (this.currentHealth <= 0.0f && !this.dying) {
            if (!this.fireAnim.isFinished(this.elapsed)) {
                // The explosion is centred on the hull: horizontally on x plus half the width,
                // vertically on yOffset plus half the height, in top-down terms.
                batch.draw(this.fireAnim.getFrame(this.elapsed), this.x + this.getWidth() / 2.0f - this.fireAnim.getFrameWidth() / 2.0f, 480.0f - (this.yOffset + this.getHeight() / 2.0f + this.fireAnim.getFrameHeight() / 2.0f) - 0.0f);
            } else {
                this.fireAnim.setStartTime(-1.0f);
                final ScaleToAction scaleToAction = Actions.scaleTo(0.0f, 0.0f);
                scaleToAction.setDuration(0.05f);
                this.addAction(scaleToAction);
                this.dying = true;
            }
        }

        final Random random = new Random();
        if (!this.exploded && this.deployed) {
            // At most one unit spawns per interval: the loop takes the first slot with a positive
            // count and breaks after spawning.
            if (this.elapsed - this.lastShotTime >= this.fireInterval) {
                for (int i = 0; i < this.ammoSlots.size(); ++i) {
                    final int int1;
                    if ((int1 = Integer.valueOf((String) this.ammoSlots.get(i))) > 0) {
                        // The spawned unit gets its own stats for this level, its type (slot index
                        // plus one) and the difficulty.
                        final GameWorld config = StatsFactory.createConfig(this.level, i + 1, this.hardMode);
                        // Spawn x is random across the hull width (nextInt needs a width above
                        // zero). Spawn depth is just inside the hull bottom, 12 units up.
                        final GroundEnemyActor sprite = this.pool.obtainGroundEnemy(this.context, i + 1, this.x + random.nextInt((int) this.getWidth()), this.yOffset + this.getHeight() - 12.0f, config, this.target);
                        boolean colliding = false;
                        for (final Enemy other2 : (ArrayList<Enemy>) SharedLists.enemies) {
                            if (other2 != sprite && other2.isVisible() && !other2.isDead() && this != other2 && CollisionUtil.collides(sprite, other2)) {
                                colliding = true;
                                break;
                            }
                        }
                        // An overlapping spawn is recycled and draw returns early. lastShotTime
                        // stays unchanged, so the next frame retries, and the refill check below
                        // is skipped for this frame.
                        if (colliding) {
                            this.pool.recycle(sprite);
                            return;
                        }
                        this.effectGroup.addActor(sprite);
                        sprite.setTarget(this.target);
                        // A successful shot uses up one unit from the slot and restarts the
                        // interval.
                        this.ammoSlots.set(i, String.valueOf(int1 - 1));
                        this.lastShotTime = this.elapsed;
                        break;
                    }
                }
            }
            // Slots refill only when no spawned unit remains in effectGroup, so a new wave waits
            // until the previous wave's units are all gone.
            if (this.effectGroup.getChildren().size == 0) {
                this.ammoSlots.clear();
                this.ammoSlots.addAll(this.ammoList);
                this.effectGroup.clear();
            }
        }
    }

    public final void reset(Group group, float x, float y, ArrayList ammo, GameWorld cfg, int level, boolean hardMode) {
        this.parentGroup = group;
        // GameWorld fields map as follows: coins to armor, score to max health, duration to
        // experience reward, moveSpeed to descent step and bulletCount to coin reward.
        this.armor = cfg.coins;
        this.maxHealth = cfg.score;
        this.expReward = cfg.duration;
        this.descentSpeed = cfg.moveSpeed;
        this.coinReward = cfg.bulletCount;
        this.hardMode = hardMode;
        this.x = x;
        this.yOffset = y;
        this.level = level;
        this.rewarded = false;
        this.exploded = false;
        this.deployed = false;
        this.dying = false;
        this.elapsed = 0.0f;
        this.removable = false;
        // The target is cleared here, so the caller must call setTarget after each reset before
        // any hit lands.
        this.target = null;
        this.ammoList = ammo;
        this.currentHealth = this.maxHealth;
        this.lastShotTime = 0.0f;
        // Detaches effectGroup from any earlier parent and attaches it once to the new group,
        // above that group's existing children.
        this.effectGroup.remove();
        this.parentGroup.removeActor(this.effectGroup);
        this.parentGroup.addActor(this.effectGroup);
        this.setVisible(true);
        // Removing the previous fade keeps a recycled tank from running two fades. It restarts
        // fully transparent and fades in over 2 s.
        if (this.fadeAction != null) {
            this.removeAction(this.fadeAction);
        }
        this.setColor(1.0f, 1.0f, 1.0f, 0.0f);
        this.fadeAction = Actions.fadeIn(2.0f);
        this.addAction(this.fadeAction);
        // The label's finished flag is cleared so act cannot treat a fresh tank as ready for
        // removal.
        this.rewardLabel.setVisible(false);
        this.rewardLabel.clearFinished();
        this.ammoSlots.clear();
        this.ammoSlots.addAll(this.ammoList);
        this.hitAnim.setStartTime(-1.0f);
        this.fireAnim.setStartTime(-1.0f);
        this.fireInterval = StatsFactory.decayValue(level, 10.0f);
        // The contains check keeps repeated resets of a pooled tank from adding duplicate entries.
        if (!SharedLists.enemies.contains(this)) {
            SharedLists.enemies.add(this);
        }
    }

    @Override
    public final float getHeight() {
        // Size comes from the hull region and ignores any size or scale set on the actor.
        return this.hullTexture.getRegionHeight();
    }

    @Override
    public final float getWidth() {
        return this.hullTexture.getRegionWidth();
    }

    @Override
    public final float getX() {
        return this.x;
    }

    @Override
    public final float getY() {
        // Converts top-down depth to an actor y. With yOffset 40 and a 60-high hull, y is 380.
        return 480.0f - this.yOffset - this.getHeight();
    }

    @Override
    public final void setX(final float x) {
        this.x = x;
    }

    @Override
    public final void setY(final float y) {
        // Writes depth rather than Actor's y, going through CollisionUtil.flipY with the hull
        // height.
        this.yOffset = CollisionUtil.flipY(y, this.getHeight());
    }
}
