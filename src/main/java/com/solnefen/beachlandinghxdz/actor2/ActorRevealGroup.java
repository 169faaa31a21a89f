/*
 * Reveals hidden children of this group one at a time, then draws the group as usual. Each draw
 * adds the frame delta to elapsed, but only once the game screen reports its intro finished. When
 * revealing is on and revealInterval seconds have passed since the last reveal, the children are
 * shuffled and one hidden, live, non-group child is tried. It is shown only if no visible live
 * child overlaps it according to CollisionUtil. setRevealIntervalByLevel sets the wait from the
 * level.
 */
package com.solnefen.beachlandinghxdz.actor2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.SnapshotArray;
import com.solnefen.beachlandinghxdz.actor.Enemy;
import com.solnefen.beachlandinghxdz.resource.CollisionUtil;
import com.solnefen.beachlandinghxdz.resource.StatsFactory;
import com.solnefen.beachlandinghxdz.screen.GameScreen;

public final class ActorRevealGroup extends Group
{
    /**
     * Seconds counted since the intro finished; lastRevealTime is measured against this clock.
     */
    private float elapsed;
    private float lastRevealTime;
    private boolean revealing = false;
    private float revealInterval = 3.0F;

    private static boolean isDeadEnemy(Actor actor)
    {
        if ((actor instanceof Enemy))
            return ((Enemy)actor).isDead();
        return false;
    }

    public final void draw(Batch batch, float parentAlpha)
    {
        int blocked = 0;
        if (GameScreen.isIntroFinished())
            this.elapsed += Gdx.graphics.getDeltaTime();
        // Periodically shows one hidden child that no visible child overlaps
        if ((this.revealing) && (this.elapsed - this.lastRevealTime >= this.revealInterval))
        {
            SnapshotArray children = getChildren();
            children.shuffle();
            // items is the backing array and can hold null slots past the used size, hence the
            // null checks.
            if (children.items != null)
            {
                for (Actor candidate : (Actor[])children.items)
                {
                    if (candidate != null)
                    {
                        boolean dead = isDeadEnemy(candidate);
                        if ((!(candidate instanceof Group)) && (!candidate.isVisible()) && (!dead))
                        {
                            for (Actor other : (Actor[])children.items)
                            {
                                // The candidate is hidden, so it never counts as blocking itself.
                                if ((other != null) && (!isDeadEnemy(other)) && (other.isVisible()) && (CollisionUtil.collides(other, candidate)))
                                    blocked = 1;
                            }
                            if (blocked == 0)
                            {
                                candidate.setVisible(true);
                                this.lastRevealTime = this.elapsed;
                            }
                            // Only the first candidate is tried per frame; if it was blocked,
                            // lastRevealTime stays put and the next frame retries after a fresh
                            // shuffle.
                            break;
                        }
                    }
                }
            }
        }
        super.draw(batch, parentAlpha);
    }

    public final void setRevealIntervalByLevel(int level)
    {
        this.revealInterval = StatsFactory.decayValue(level, 0.7F);
    }

    public final void setRevealing(boolean revealing)
    {
        this.revealing = revealing;
    }
}
