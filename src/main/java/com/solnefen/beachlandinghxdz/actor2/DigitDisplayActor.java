/*
 * Draws a short string of digits and signs as a row of sprites from an atlas, with an optional
 * float-and-fade animation. The constructor loads the glyph regions, setDigits builds one sprite
 * per character, and draw lays the sprites out left to right in the actor's color. setDigits must
 * run before setScaleAndSpacing or draw, since both read the sprites array. animateIn queues the
 * motion, and act raises the finished flag once the action queue is empty; callers poll it with
 * isFinished and reset it with clearFinished.
 */
package com.solnefen.beachlandinghxdz.actor2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.solnefen.beachlandinghxdz.widget.TextureAtlas;

public final class DigitDisplayActor extends Actor
{
    private TextureAtlas atlas;
    private TextureRegion[] charRegions;
    private boolean finished = false;
    private TextureRegion[] glyphRegions;
    private float scale = 1.0F;
    private float spacing = 22.0F;
    private Sprite[] sprites;
    private char[] text;

    public DigitDisplayActor(TextureAtlas atlas)
    {
        this.atlas = atlas;
        // Slots 0 to 9 hold the digit glyphs in value order; setDigits uses slot 10 for '+', 11
        // for '-' and 12 for '$'.
        this.glyphRegions = new TextureRegion[13];
        this.glyphRegions[0] = this.atlas.findRegion("zero");
        this.glyphRegions[1] = this.atlas.findRegion("one");
        this.glyphRegions[2] = this.atlas.findRegion("two");
        this.glyphRegions[3] = this.atlas.findRegion("three");
        this.glyphRegions[4] = this.atlas.findRegion("four");
        this.glyphRegions[5] = this.atlas.findRegion("five");
        this.glyphRegions[6] = this.atlas.findRegion("six");
        this.glyphRegions[7] = this.atlas.findRegion("seven");
        this.glyphRegions[8] = this.atlas.findRegion("eight");
        this.glyphRegions[9] = this.atlas.findRegion("nine");
        this.glyphRegions[10] = this.atlas.findRegion("plus");
        this.glyphRegions[11] = this.atlas.findRegion("dec");
        this.glyphRegions[12] = this.atlas.findRegion("gold");
    }

    public final void act(float delta)
    {
        if (isVisible())
        {
            super.act(delta);
            // Finished turns true once every action has run; it stays set until clearFinished clears
            // it.
            if (getActions().size == 0)
                this.finished = true;
        }
    }

    public final void animateIn(float x, float y)
    {
        // Clearing first drops any animation still running from an earlier use. Spacing is then
        // forced to 15, replacing any value set by setScaleAndSpacing.
        clearActions();
        this.spacing = 15.0F;
        setColor(1.0F, 1.0F, 1.0F, 0.0F);
        AlphaAction fadeIn = Actions.alpha(1.0F, 0.5F);
        AlphaAction fadeOut = Actions.alpha(0.0F, 0.5F);
        MoveToAction moveUp = Actions.moveTo(x, 10.0F + y);
        moveUp.setDuration(1.0F);
        // Over one second the text moves to 10 units above the given point. Its alpha goes from 0
        // to 1 in the first half second and back to 0 in the second, so it ends invisible and act
        // then marks it finished.
        addAction(new ParallelAction(new SequenceAction(fadeIn, fadeOut), moveUp));
    }

    /**
     * Reports whether the animation has finished.
     */
    public final boolean isFinished()
    {
        return this.finished;
    }

    /**
     * Clears the finished flag so the actor can be reused.
     */
    public final void clearFinished()
    {
        this.finished = false;
    }

    public final void setDigits(String digits)
    {
        // For "+25" the regions become slots 10, 2 and 5, and three sprites follow.
        this.text = digits.toCharArray();
        this.charRegions = new TextureRegion[this.text.length];
        int count = this.text.length;
        for (int j = 0; j < count; j++)
        {
            TextureRegion[] regions = this.charRegions;
            char c = this.text[j];
            TextureRegion region = null;
            switch (c)
            {
            case '0':
                region = this.glyphRegions[0];
                break;
            case '1':
                region = this.glyphRegions[1];
                break;
            case '2':
                region = this.glyphRegions[2];
                break;
            case '3':
                region = this.glyphRegions[3];
                break;
            case '4':
                region = this.glyphRegions[4];
                break;
            case '5':
                region = this.glyphRegions[5];
                break;
            case '6':
                region = this.glyphRegions[6];
                break;
            case '7':
                region = this.glyphRegions[7];
                break;
            case '8':
                region = this.glyphRegions[8];
                break;
            case '9':
                region = this.glyphRegions[9];
                break;
            case '$':
                region = this.glyphRegions[12];
                break;
            case '+':
                region = this.glyphRegions[10];
                break;
            case '-':
                region = this.glyphRegions[11];
                break;
            default:
                break;
            }
            regions[j] = region;
        }
        // Sprites are rebuilt on every call, so an earlier scale is lost until setScaleAndSpacing
        // runs again.
        this.sprites = new Sprite[this.text.length];
        for (int k = 0; k < this.text.length; k++)
            this.sprites[k] = new Sprite(this.charRegions[k]);
    }

    public final void setScaleAndSpacing(float scale, float spacing)
    {
        this.scale = scale;
        this.spacing = spacing;
        Sprite[] sprites = this.sprites;
        int count = sprites.length;
        for (int j = 0; j < count; j++)
            sprites[j].setScale(this.scale);
    }

    public final void draw(Batch batch, float parentAlpha)
    {
        Color color = getColor();
        // The batch and every sprite get the actor color with alpha multiplied by parentAlpha, so
        // fade actions and parent transparency reach every glyph.
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        for (int i = 0; i < this.sprites.length; i++)
        {
            this.sprites[i].setColor(color.r, color.g, color.b, color.a * parentAlpha);
            // Each glyph sits spacing units right of the previous one, starting at the actor's
            // position; with spacing 22 the third glyph is at getX() + 44, and scale does not
            // widen this step.
            this.sprites[i].setPosition(getX() + i * this.spacing, getY());
            this.sprites[i].draw(batch);
        }
    }
}
