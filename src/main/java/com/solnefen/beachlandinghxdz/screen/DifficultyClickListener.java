/*
 * Turns a click on the settings panel into setting changes. There are two on/off choices, music
 * and sound, and three sensitivity presets. Each choice is tested against its own rectangle in the
 * listener actor's local coordinates. Music and sound take effect on GameScreen at once and move a
 * checkmark. A sensitivity choice is only staged for SettingsSaveListener to apply.
 */
package com.solnefen.beachlandinghxdz.screen;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.solnefen.beachlandinghxdz.resource.Logger;

final class DifficultyClickListener extends ClickListener {
	
	final GameScreen gameScreen;
	private final Rectangle mediumBounds;
	private final Rectangle leftBounds;
	private final Rectangle slowBounds;
	private final Rectangle rightBounds;
	private final Rectangle upBounds;
	private final Rectangle downBounds;
	private final Rectangle fastBounds;
	
	/* package */ DifficultyClickListener(GameScreen gamescreen, 
			Rectangle rectangle, 
			Rectangle rectangle1, 
			Rectangle rectangle2, 
			Rectangle rectangle3, 
			Rectangle rectangle4,
			Rectangle rectangle5, 
			Rectangle rectangle6) {
		super();
		gameScreen = gamescreen;
		// The rectangles must be passed in this order: music on, music off, sound on, sound off,
		// then sensitivity 2, 3 and 5.
		leftBounds = rectangle;
		rightBounds = rectangle1;
		upBounds = rectangle2;
		downBounds = rectangle3;
		slowBounds = rectangle4;
		mediumBounds = rectangle5;
		fastBounds = rectangle6;
	}

	@Override
	public final void clicked(InputEvent inputevent, float f, float f1) {
		Logger.log("TAG", "=======x=" + f + "=====y=" + f1);
		// The tests are separate ifs, not else-ifs. If rectangles overlapped, every match would
		// apply and the later one would win. The checkmark moves to x 140 for "on" and x 210 for
		// "off".
		if (leftBounds.contains(f, f1)) {
			gameScreen.musicOn = true;
			gameScreen.settingCheckmarks[0].setPosition(140F, 159F);
		}
		if (rightBounds.contains(f, f1)) {
			gameScreen.musicOn = false;
			gameScreen.settingCheckmarks[0].setPosition(210F, 159F);
		}
		// Sound uses checkmark index 1 on the row at y 120. Music uses index 0 on the row at y
		// 159.
		if (upBounds.contains(f, f1)) {
			gameScreen.soundOn = true;
			gameScreen.settingCheckmarks[1].setPosition(140F, 120F);
		}
		if (downBounds.contains(f, f1)) {
			gameScreen.soundOn = false;
			gameScreen.settingCheckmarks[1].setPosition(210F, 120F);
		}

		if (slowBounds.contains(f, f1)) {
			// The choice is kept in pendingSensitivity and applied to sensitivity only when settings
			// are saved.
			gameScreen.pendingSensitivity = 2.0F;
			gameScreen.sensitivityChanged = true;
		}
		// Medium maps to 3.0. Slow is 2.0 and fast is 5.0.
		if (mediumBounds.contains(f, f1)) {
			gameScreen.pendingSensitivity = 3.0F;
			gameScreen.sensitivityChanged = true;
		}
		if (fastBounds.contains(f, f1)) {
			gameScreen.pendingSensitivity = 5.0F;
			gameScreen.sensitivityChanged = true;
		}
	}
}
