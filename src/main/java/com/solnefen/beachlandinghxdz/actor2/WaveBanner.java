/*
 * Shows a wave banner: either a digit label between two text regions, or a single last-wave image,
 * faded in and out. showWave sets the number and starts the fade. draw picks the layout from the
 * last-wave flag passed to the most recent showWave call.
 */
package com.solnefen.beachlandinghxdz.actor2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.solnefen.beachlandinghxdz.widget.TextureAtlas;

public final class WaveBanner extends Group {

	private DigitDisplayActor label;
	private TextureRegion textDiRegion;
	private TextureRegion textBoRegion;
	private TextureRegion lastWaveRegion;

	private SequenceAction animation;
	private int maxWave;
	private boolean lastWave;

	public WaveBanner(TextureAtlas atlas) {
		super();
		label = new DigitDisplayActor(atlas);
		textDiRegion = atlas.findRegion("text_di");
		textBoRegion = atlas.findRegion("text_bo");
		lastWaveRegion = atlas.findRegion("last_wave");

		setTransform(false);
		addActor(label);
	}

	public final void showWave(int wave, boolean lastWave) {
		this.lastWave = lastWave;

		// Only a wave above the highest one shown counts. maxWave starts at 0, so showWave(1)
		// shows, a repeated showWave(1) updates only the flag, and showWave(3) shows again.
		if (maxWave < wave) {
			maxWave = wave;
			label.setDigits(String.valueOf(wave));

			if (animation == null) {
				// The fade (0.3 s in, 0.7 s out) starts only when no action is already running, so
				// a fade in progress is not restarted.
				if (getActions().size == 0) {
					setColor(1.0f, 1.0f, 1.0f, 0.0f);
					addAction(Actions.sequence(Actions.fadeIn(0.3f),
							Actions.fadeOut(0.7f)));
				}
			} else {
				animation.restart();
			}
		}
	}

	@Override
	public final void draw(Batch batch, float parentAlpha) {
		Color tempColor = getColor();
		Color orgColor = batch.getColor();
		batch.setColor(tempColor.r, tempColor.g, tempColor.b, tempColor.a
				* parentAlpha);

		float nowX = getX();
		float nowY = getY();

		if (!lastWave) {
			label.setVisible(true);
			label.setPosition(95, 0);
			batch.draw(textDiRegion, nowX, nowY);
			batch.draw(textBoRegion, nowX + 179, nowY);
		} else {
			label.setVisible(false);
			batch.draw(lastWaveRegion, nowX - 30, nowY);
		}

		// Restoring the batch color keeps the banner's tint out of later draws.
		batch.setColor(orgColor);
		super.draw(batch, parentAlpha);
	}
}
