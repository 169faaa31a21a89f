/*
 * Applies the settings panel. On touchDown it stores music, sound and the staged sensitivity in
 * preferences. It pushes the two toggles to SoundPlayer, makes the staged sensitivity current, and
 * starts or stops "gamebg". On touchUp, if not cancelled, it closes the panel and moves state 4 to
 * 1.
 */
package com.solnefen.beachlandinghxdz.screen;

import android.content.SharedPreferences;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.solnefen.beachlandinghxdz.resource.PrefsHelper;
import com.solnefen.beachlandinghxdz.resource.SoundPlayer;

final class SettingsSaveListener extends ClickListener {
	
	final GameScreen gameScreen;
	
	/* package */ SettingsSaveListener(GameScreen gamescreen) {
		super();
		gameScreen = gamescreen;
	}

	@Override
	public final boolean touchDown(InputEvent inputevent, float f, float f1, int i, int j) {
		// Saving happens on press rather than release, so the settings are stored even if the
		// touch is later cancelled.
		SharedPreferences.Editor editor = PrefsHelper.getPrefs(gameScreen.context).edit();
		editor.putBoolean("background_music", gameScreen.musicOn);
		editor.putBoolean("sound_effect", gameScreen.soundOn);
		editor.putFloat("sensitivity_setting", gameScreen.pendingSensitivity);
		editor.commit();
		// These flags are updated before the music call below, so play or stop sees the new
		// values.
		SoundPlayer.soundEnabled = gameScreen.soundOn;
		SoundPlayer.musicEnabled = gameScreen.musicOn;
		// Only here does the value staged by DifficultyClickListener become the active
		// sensitivity.
		gameScreen.sensitivity = gameScreen.pendingSensitivity;
		if (gameScreen.musicOn) {
			SoundPlayer.play("gamebg");
		}else {
			SoundPlayer.stopMusic("gamebg");
		}
		// The game resumes in touchUp, and only for a touch that was not cancelled.
		return true;
	}

	@Override
	public final void touchUp(InputEvent inputevent, float f, float f1, int i, int j) {
		if (!inputevent.isTouchFocusCancel()) {
			gameScreen.settingsOpen = false;
			if (GameScreen.state == 4)
				GameScreen.state = 1;
		}
		super.touchUp(inputevent, f, f1, i, j);
	}
}
