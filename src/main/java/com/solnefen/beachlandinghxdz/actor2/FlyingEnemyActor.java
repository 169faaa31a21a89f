/*
 * Builds a flying enemy on the shared LandingActor base by passing EnemyData a type, stop height,
 * attack period, its blood bar regions and a hit sound name. reset reuses an instance and keeps it
 * listed once in SharedLists.enemies. setup fades it in from transparent.
 */
package com.solnefen.beachlandinghxdz.actor2;

import android.content.Context;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.solnefen.beachlandinghxdz.actor.LandingActor;
import com.solnefen.beachlandinghxdz.widget.TextureAtlas;
import com.solnefen.beachlandinghxdz.resource.AtlasManager;
import com.solnefen.beachlandinghxdz.resource.EnemyData;
import com.solnefen.beachlandinghxdz.resource.GameWorld;
import com.solnefen.beachlandinghxdz.resource.SharedLists;
import com.solnefen.beachlandinghxdz.resource.SoundPlayer;

/**
 * Flying enemy built with type 9; it stops at y 80 and attacks every 2 seconds.
 */
public final class FlyingEnemyActor extends LandingActor
{
    private AlphaAction fadeAction;
    private TextureAtlas assets = null;
    private TextureRegion bloodRegion = null;
    private TextureRegion emptyBloodRegion = null;

    public FlyingEnemyActor(Context context, float x, float y, GameWorld world)
    {
        this.assets = AtlasManager.getGameScreenAtlas();
        this.emptyBloodRegion = this.assets.findRegion("fly_blood_null");
        this.bloodRegion = this.assets.findRegion("fly_blood");
        // The empty bar region is passed first and the full one second.
        init(context, EnemyData.create(9, this.assets, x, y, 80.0F, 2.0F, new TextureRegion[] { this.emptyBloodRegion, this.bloodRegion }, 0.08F, 0.1F, 0.07F, "hitplayer_fly"), world);
    }

    /**
     * Unlike the ground enemy, this does not call super.onKilled, so only the sound plays.
     */
    public final void onKilled()
    {
        SoundPlayer.play("tankboom");
    }

    public final void reset(float x, float y, GameWorld world)
    {
        super.reset(x, y, world);
        // The contains check stops a reused actor from being listed twice, which would make it
        // count twice in scans of that list such as GroundEnemyActor.isBlocked.
        if (!SharedLists.enemies.contains(this))
            SharedLists.enemies.add(this);
    }

    public final void setup()
    {
        // Removing the previous fade first keeps repeated setup calls from stacking two fades on
        // one actor.
        if (this.fadeAction != null)
            removeAction(this.fadeAction);
        setColor(1.0F, 1.0F, 1.0F, 0.0F);
        this.fadeAction = Actions.fadeIn(2.0F);
        addAction(this.fadeAction);
    }
}
