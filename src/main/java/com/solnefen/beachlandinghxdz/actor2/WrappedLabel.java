/*
 * Draws text in a bitmap font loaded from internal files and can break the text into lines no
 * wider than maxWidth. Position, color and scale are stored in the font or in the label's own
 * fields rather than on the Actor, and draw renders the stored text at that position.
 */
package com.solnefen.beachlandinghxdz.actor2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.solnefen.beachlandinghxdz.resource.Logger;

public final class WrappedLabel extends Actor {

	BitmapFont font;
	private float x, y;
	String text;
	int maxWidth = -1;

	public WrappedLabel() {
		font = new BitmapFont(Gdx.files.internal("data/songti23.fnt"),
				Gdx.files.internal("data/songti23.png"), false);

		Color color = new Color();
		color.set(0.95f, 0.94f, 0.90f, 1.0f);
		// This goes through the overridden setColor, so it tints the font rather than the actor.
		setColor(color);
		maxWidth = -1;
	}

	public final void setText(String text) {
		// A maxWidth of -1 means no wrapping. Otherwise each line grows one character at a time
		// until it reaches maxWidth, and then the last character moves to the next line. For
		// example, with maxWidth 100, if "abc" measures 90 and "abcd" measures 105, "abc\n" is
		// emitted and measuring restarts at "d".
		if (maxWidth != -1) {
			String str = "";
			GlyphLayout bounds = new GlyphLayout();

			int start = 0;
			for (int i = 1; i <= text.length(); i++) {
				bounds.setText(font, text.substring(start, i));
				if (bounds.width >= maxWidth) {
					i--;
					Logger.d("substring", text.substring(start, i));
					str += text.substring(start, i) + "\n";
					start = i;
				}
			}
			str += text.substring(start, text.length());
			text = str;
		}

		this.text = text;
	}

	@Override
	public final void draw(Batch batch, float parentAlpha) {
		font.draw(batch, text, x, y);

		super.draw(batch, parentAlpha);
	}

	@Override
	public final void setColor(Color color) {
		font.setColor(color);
	}

	@Override
	public final void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	@Override
	public final void setScale(float scale) {
		font.getData().setScale(scale);
	}

	@Override
	public final void setScale(float scaleX, float scaleY) {
		font.getData().setScale(scaleX, scaleY);
	}

}
