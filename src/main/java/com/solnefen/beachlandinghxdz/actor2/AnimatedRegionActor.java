/*
 * Plays a looping frame animation at its own x and y, which the getter and setter overrides keep
 * apart from Actor's position. Its size is read from the first frame, so frames must not be empty.
 */
package com.solnefen.beachlandinghxdz.actor2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public final class AnimatedRegionActor extends Actor
{
    private Animation<TextureRegion> animation;
    private float frameDuration;
    private TextureRegion[] frames;
    private float stateTime;
    private float x;
    private float y;

    public AnimatedRegionActor(TextureRegion[] frames)
    {
        this.frameDuration = 0.5F;
        this.frames = frames;
        this.animation = new Animation(0.5F, frames);
        // Loops; frames advance every 0.5 seconds.
        this.animation.setPlayMode(Animation.PlayMode.LOOP);
    }

    public final void act(float delta)
    {
        // Actions run only while the actor is visible.
        if (isVisible())
            super.act(delta);
    }

    public final void draw(Batch batch, float parentAlpha)
    {
        // stateTime advances by the graphics delta inside draw, so the animation moves only while
        // drawn; at 0.5 s per frame, a stateTime of 1.2 shows the third frame.
        this.stateTime += Gdx.graphics.getDeltaTime();
        batch.draw(this.animation.getKeyFrame(this.stateTime), this.x, this.y);
        super.draw(batch, parentAlpha);
    }

    public final float getHeight()
    {
        return this.frames[0].getRegionHeight();
    }

    public final float getWidth()
    {
        return this.frames[0].getRegionWidth();
    }

    public final float getX()
    {
        return this.x;
    }

    public final float getY()
    {
        return this.y;
    }

    public final void setX(float x)
    {
        this.x = x;
    }

    public final void setY(float y)
    {
        this.y = y;
    }
}
