/*
 * An enemy for types 5 to 7 built on LandingActor. The constructor picks the hit sound for the
 * type and passes geometry, timing and bar regions through EnemyData.create into init. reset
 * re-registers the actor in SharedLists.enemies. isBlocked checks overlap with other live enemies,
 * onKilled plays the explosion sound, and setup restarts a 5 s fade-in.
 */
package com.solnefen.beachlandinghxdz.actor2;

import android.content.Context;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;

import com.solnefen.beachlandinghxdz.actor.Enemy;
import com.solnefen.beachlandinghxdz.actor.LandingActor;
import com.solnefen.beachlandinghxdz.resource.AtlasManager;
import com.solnefen.beachlandinghxdz.resource.CollisionUtil;
import com.solnefen.beachlandinghxdz.resource.EnemyData;
import com.solnefen.beachlandinghxdz.resource.GameWorld;
import com.solnefen.beachlandinghxdz.resource.SharedLists;
import com.solnefen.beachlandinghxdz.resource.SoundPlayer;
import com.solnefen.beachlandinghxdz.widget.TextureAtlas;

import java.util.ArrayList;

public final class TankHitActor extends LandingActor {
    private TextureAtlas atlas;
    private AlphaAction fadeAction;
    private TextureRegion bloodEmpty;
    private TextureRegion bloodFull;
    private TextureRegion[] attackFrames;

    public TankHitActor(Context context, int type, float x, float y, GameWorld cfg) {
        // The attack frames are allocated before the other fields are cleared and are not read
        // again after loading.
        this.attackFrames = new TextureRegion[5];
        this.atlas = null;
        this.bloodEmpty = null;
        this.bloodFull = null;
        atlas = AtlasManager.getGameScreenAtlas();

        this.bloodEmpty = atlas.findRegion("tank_blood_null");
        this.bloodFull = atlas.findRegion("tank_blood");
        this.attackFrames[0] = atlas.findRegion("tank_attack01");
        this.attackFrames[1] = atlas.findRegion("tank_attack02");
        this.attackFrames[2] = atlas.findRegion("tank_attack03");
        this.attackFrames[3] = atlas.findRegion("tank_attack04");
        this.attackFrames[4] = atlas.findRegion("tank_attack05");
        String sound = null;
        // Types other than 5, 6 and 7 leave the sound null, and it is passed to EnemyData as null.
        switch (type) {
            case 5: {
                sound = "hitplayer_tank1";
                break;
            }
            case 6: {
                sound = "hitplayer_tank2";
                break;
            }

            case 7: {
                sound = "hitplayer_tank3";
                break;
            }
        }

        // Five attack frames are loaded but only the two blood regions are passed to EnemyData;
        // it stops at y 185 and attacks every 2 seconds.
        init(context, EnemyData.create(type, atlas, x, y, 185.0f, 2.0f,
                new TextureRegion[]{bloodEmpty, bloodFull},
                0.08f, 0.1f, 0.2f, sound), cfg);
    }

    @Override
    public final void reset(float x, float y, GameWorld config) {
        // The base reset runs first, then registration. The contains check keeps repeated resets
        // of a pooled instance from duplicating the entry.
        super.reset(x, y, config);
        if (!SharedLists.enemies.contains(this)) {
            SharedLists.enemies.add(this);
        }
    }

    @Override
    public final boolean isBlocked() {
        boolean heightCondition = false;
        for (Enemy other : (ArrayList<Enemy>) SharedLists.enemies) {
            if (other.isVisible() && !other.isDead() && other != this) {
                if ((CollisionUtil.collides(this, other))) {
                    // Blocked only against an overlapping live enemy with a lower getY. The scan
                    // stops at the first such enemy.
                    if (this.getY() > other.getY()) {
                        heightCondition = true;
                        break;
                    }
                }
            }
        }
        return heightCondition;
    }

    @Override
    public final void onKilled() {
        SoundPlayer.play("tankboom");
    }

    @Override
    public final void setup() {
        // Dropping the previous fade keeps a reused actor from stacking fades. Alpha restarts at 0
        // and fades in over 5 s.
        if (this.fadeAction != null) {
            this.removeAction(this.fadeAction);
        }
        this.setColor(1.0f, 1.0f, 1.0f, 0.0f);
        this.fadeAction = Actions.fadeIn(5.0f);
        this.addAction(this.fadeAction);
    }
}
