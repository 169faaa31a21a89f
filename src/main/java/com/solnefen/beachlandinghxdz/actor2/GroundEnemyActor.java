/*
 * Builds a ground enemy on LandingActor from an EnemyData record whose type comes from the caller.
 * Every instance shares one stop height and attack period through static fields. reset registers
 * the enemy once in SharedLists.enemies, and setup fades it in over two seconds. isBlocked scans
 * that same list to find another enemy overlapping it from below.
 */
package com.solnefen.beachlandinghxdz.actor2;

import android.content.Context;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.solnefen.beachlandinghxdz.actor.Enemy;
import com.solnefen.beachlandinghxdz.actor.LandingActor;
import com.solnefen.beachlandinghxdz.widget.TextureAtlas;
import com.solnefen.beachlandinghxdz.resource.AtlasManager;
import com.solnefen.beachlandinghxdz.resource.CollisionUtil;
import com.solnefen.beachlandinghxdz.resource.EnemyData;
import com.solnefen.beachlandinghxdz.resource.GameWorld;
import com.solnefen.beachlandinghxdz.resource.SharedLists;
import com.solnefen.beachlandinghxdz.resource.SoundPlayer;

import java.util.ArrayList;

/**
 * Ground enemy that stops at y 260 and attacks every half second.
 */
public final class GroundEnemyActor extends LandingActor
{
    /**
     * These are static, so changing either value affects every ground enemy initialised
     * afterwards.
     */
    private static float stopY = 260.0F;
    private static float attackInterval = 0.5F;
    private AlphaAction fadeAction;
    private TextureAtlas assets = null;
    private TextureRegion bloodBar = null;
    private TextureRegion emptyBloodRegion = null;

    public GroundEnemyActor(Context context, int type, float x, float y, GameWorld world)
    {
        this.assets = AtlasManager.getGameScreenAtlas();
        this.emptyBloodRegion = this.assets.findRegion("enemy_blood_null");
        this.bloodBar = this.assets.findRegion("enemy_blood");
        init(context, EnemyData.create(type, this.assets, x, y, stopY, attackInterval, new TextureRegion[] { this.emptyBloodRegion, this.bloodBar }, 1.5F, 0.5F, 0.2F, "hitplayer_zidan"), world);
    }

    public final Actor hit(float x, float y, boolean touchable)
    {
        return super.hit(x, y, touchable);
    }

    // True when another live, visible enemy overlaps this one and lies below it
    public final boolean isBlocked()
    {
        for (Enemy enemy : (ArrayList<Enemy>) SharedLists.enemies)
        {
            // Dead and hidden enemies are skipped and the enemy itself is excluded. For example,
            // an enemy at y 300 overlapping a live visible one at y 280 is blocked, while the one
            // at 280 is not blocked by it.
            if (enemy.isVisible() && !enemy.isDead() && enemy != this && CollisionUtil.collides(this, enemy)
                    && getY() > enemy.getY())
                return true;
        }
        return false;
    }

    public final void onKilled()
    {
        SoundPlayer.play("scream");
        // The scream plays before the base class handles the death.
        super.onKilled();
    }

    public final void reset(float x, float y, GameWorld world)
    {
        super.reset(x, y, world);
        // Reset can run on an instance already in the list, so the check avoids a duplicate entry.
        if (!SharedLists.enemies.contains(this))
            SharedLists.enemies.add(this);
    }

    public final void setup()
    {
        if (this.fadeAction != null)
            removeAction(this.fadeAction);
        setColor(1.0F, 1.0F, 1.0F, 0.0F);
        this.fadeAction = Actions.fadeIn(2.0F);
        addAction(this.fadeAction);
    }
}
