/*
 * Draws a three-row label with its own bitmap font: a title, a subtitle row indented by a fixed
 * width, and a body below. setText splits the body so that the first piece filling the indented
 * line becomes the subtitle, and later pieces become newline-separated body lines. This splitting
 * happens only after resetMaxWidth sets a width; until then maxWidth is -1 and the body is kept
 * whole. Position and color are routed to the class's own fields and to the font, so the
 * constructor's translucent tint reaches the font through the setColor override.
 */
package com.solnefen.beachlandinghxdz.actor2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.solnefen.beachlandinghxdz.resource.Logger;

public final class WrappedLabelActor extends Actor
{
    BitmapFont font = new BitmapFont(Gdx.files.internal("data/songti23.fnt"), Gdx.files.internal("data/songti23.png"), false);
    int maxWidth = -1;
    private float lineHeight = 0.0F;
    private float titleWidth = 0.0F;
    String subtitle = "";
    String text;
    String title = "";
    float x;
    float y;

    public WrappedLabelActor()
    {
        Color color = new Color();
        color.set(0.99F, 0.93F, 0.83F, 0.7F);
        setColor(color);
        this.maxWidth = -1;
        // The indent and line height are measured once, from the first two characters of a fixed
        // string at the font's starting scale; later setScale calls do not update them.
        GlyphLayout bounds = measure("\u653B\u51FB\u529B", 0, 2);
        this.lineHeight = this.font.getLineHeight();
        this.titleWidth = bounds.width;
    }

    private GlyphLayout measure(String str, int start, int end)
    {
        GlyphLayout unused = new GlyphLayout();
        return new GlyphLayout(this.font, str.substring(start, end));
    }

    public final void draw(Batch batch, float parentAlpha)
    {
        // Rows are one font line height apart: the title at y, the subtitle one line lower and
        // shifted right by titleWidth, the body two lines lower.
        this.font.draw(batch, this.title, this.x, this.y);
        this.font.draw(batch, this.subtitle, this.x + this.titleWidth, this.y - this.lineHeight);
        this.font.draw(batch, this.text, this.x, this.y - this.lineHeight - this.lineHeight);
        super.draw(batch, parentAlpha);
    }

    public final void resetMaxWidth()
    {
        this.maxWidth = 318;
    }

    public final void setColor(Color color)
    {
        this.font.setColor(color);
    }

    public final void setPosition(float x, float y)
    {
        this.x = x;
        this.y = y;
    }

    public final void setScale(float scale)
    {
        this.font.getData().setScale(scale);
    }

    public final void setScale(float scaleX, float scaleY)
    {
        this.font.getData().setScale(scaleX, scaleY);
    }

    public final void setText(String title, String body)
    {
        int firstLine = 1;
        this.title = title;
        this.subtitle = "";
        if (this.maxWidth != -1)
        {
            String wrapped = "";
            int fullWidth = this.maxWidth;
            // For the first line the limit shrinks by the title width; with titleWidth 46 it is
            // 318 - 46 = 272.
            this.maxWidth = ((int)(this.maxWidth - this.titleWidth));
            int start = 0;
            int next;
            // The first line is indented by the title's width; later lines wrap at maxWidth
            for (int end = 1; end <= body.length(); end = next)
            {
                // Width is measured from start to end. On overflow, end steps back one character
                // so the piece just fits, and the next piece starts at that character with end one
                // past it.
                if (measure(body, start, end).width >= this.maxWidth)
                {
                    end--;
                    if (firstLine != 0)
                    {
                        // Restores the full width for later lines.
                        this.maxWidth = fullWidth;
                        this.subtitle = body.substring(start, end);
                        firstLine = 0;
                    }
                    else
                    {
                        Logger.d("substring", body.substring(start, end));
                        wrapped = wrapped + body.substring(start, end) + "\n";
                    }
                    next = end;
                }
                else
                {
                    next = end;
                    end = start;
                }
                next++;
                start = end;
            }
            // Whatever is left after the last break is appended unwrapped. A body with no break
            // leaves the reduced width, so the full one is restored for the next setText.
            this.maxWidth = fullWidth;
            body = wrapped + body.substring(start, body.length());
        }
        this.text = body;
    }
}
