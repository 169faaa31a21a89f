/*
 * Draws one rank badge for a given level as a scene2d image. The badge frame comes from the
 * equip-screen atlas, and a digit counter shows that level's experience threshold from
 * GameConfig.rankExpThresholds. A tag region is drawn over it when the player's stored total
 * experience has reached the threshold. All lookups happen in the constructor, and draw only
 * positions and paints what was loaded.
 */
package com.solnefen.beachlandinghxdz.actor2;

import android.content.Context;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import com.solnefen.beachlandinghxdz.data.GameConfig;
import com.solnefen.beachlandinghxdz.resource.AtlasManager;
import com.solnefen.beachlandinghxdz.resource.PrefsHelper;
import com.solnefen.beachlandinghxdz.widget.TextureAtlas;

public final class BadgeImage extends Image {
    private Context context;
    private TextureAtlas atlas;
    private TextureAtlas counterAtlas;
    private TextureRegion badgeFrame;
    private TextureRegion lockFrame;
    private DigitDisplayActor counterLabel;
    private boolean flag;
    private int level;
    /**
     * Read once from preferences in the constructor, so experience gained later only shows up in a
     * newly built badge.
     */
    private int totalExp;

    public BadgeImage(Context context, int level) {
        this.context = null;
        this.atlas = null;
        this.counterAtlas = null;
        this.badgeFrame = null;
        this.lockFrame = null;
        this.flag = false;
        this.level = 0;
        this.context = context;
        this.level = level;

        this.atlas = AtlasManager.getEquipScreenAtlas();
        // Region names are one-based: level 0 loads the frame with suffix 1.
        this.badgeFrame = this.atlas.findRegion("zhuangbei_junxian" + (level + 1));
        this.lockFrame = this.atlas.findRegion("zhuangbei_junxian_tag");
        // Defaults to 0 when the key has never been stored, so only a threshold of 0 or less shows
        // the tag.
        this.totalExp = PrefsHelper.getPrefs(this.context).getInt("experiences_total", 0);

        this.counterAtlas = AtlasManager.getDigitDisplayAtlas();
        this.counterLabel = new DigitDisplayActor(this.counterAtlas);
    }

    @Override
    public final Actor hit(final float n, final float n2, final boolean b) {
        Actor actor = this;
        // Returns this only while a touch is down and the point lies strictly inside the bounds; a
        // point on an edge (x equal to 0 or to the width) misses.
        if (!Gdx.input.isTouched() || !(n > 0) || !(n < this.getWidth()) || !(n2 > 0) || !(n2 < this.getHeight())) {
            actor = null;
        }
        return actor;
    }

    @Override
    public final void draw(final Batch spriteBatch, final float a) {
        this.validate();
        final Color color = this.getColor();
        spriteBatch.setColor(color.r, color.g, color.b, color.a * a);
        final float x = this.getX();
        final float y = this.getY();
        spriteBatch.draw(this.badgeFrame, x + this.getImageX(), y + this.getImageY(), (float) this.badgeFrame.getRegionWidth(), (float) this.badgeFrame.getRegionHeight());
        // The counter is positioned every frame at a fixed offset of 48,19 from the image origin,
        // so it follows the actor when it moves.
        this.counterLabel.setPosition(this.getX() + this.getImageX() + 48.0f, this.getY() + this.getImageY() + 19.0f);
        // level indexes rankExpThresholds directly and must be within the array bounds.
        this.counterLabel.setDigits(String.valueOf(GameConfig.rankExpThresholds[this.level]));
        if (this.totalExp >= GameConfig.rankExpThresholds[this.level]) {
            // The tag is placed from the actor position alone, at x plus 55 and y plus 40, without
            // the image offsets the frame uses.
            spriteBatch.draw(this.lockFrame, 150.0f + x - 95.0f, y + 40.0f, (float) this.lockFrame.getRegionWidth(), (float) this.lockFrame.getRegionHeight());
        }
        this.counterLabel.setScaleAndSpacing(0.75f, 12.0f);
        this.counterLabel.draw(spriteBatch, a);
    }
}
