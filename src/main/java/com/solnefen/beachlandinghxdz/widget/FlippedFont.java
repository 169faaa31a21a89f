/*
 * A BitmapFont loaded from data/font.fnt whose draw takes y measured down from the top of the
 * screen.
 */
package com.solnefen.beachlandinghxdz.widget;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.solnefen.beachlandinghxdz.data.GameConfig;

public final class FlippedFont extends BitmapFont
{

	public FlippedFont()
	{
		super(Gdx.files.internal("data/font.fnt"), Gdx.files.internal("data/font.png"), false);
	}

	public final GlyphLayout draw(Batch spriteBatch, CharSequence str, float x, float y)
	{
		// y is given from the top of the screen and scaled
		y = Gdx.graphics.getHeight() - (y*GameConfig.widthScale) - (0*GameConfig.widthScale);

		return super.draw(spriteBatch, str, x, y);
	}
}
