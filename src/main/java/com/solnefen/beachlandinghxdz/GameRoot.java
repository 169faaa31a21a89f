/*
 * Drives screen changes. setScreen shows the progress bar, starts loading the new screen's atlas
 * and stores the screen as pending. render then polls the atlas manager each frame and, once the
 * atlases for MainActivity.currentScreen are loaded, makes the pending screen active. The switched
 * flag lets that hand-over run once per setScreen call. Lifecycle calls and rendering go only to
 * the active screen, which starts as the constructor's screen.
 */
package com.solnefen.beachlandinghxdz;

import android.content.Context;
import android.view.View;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.solnefen.beachlandinghxdz.resource.AtlasManager;
import com.solnefen.beachlandinghxdz.resource.SoundPlayer;
import com.solnefen.beachlandinghxdz.screen.BaseScreen;
import com.solnefen.beachlandinghxdz.screen.EquipmentScreen;
import com.solnefen.beachlandinghxdz.screen.MainMenuScreen;
import com.solnefen.beachlandinghxdz.screen.ModeScreen;
import com.solnefen.beachlandinghxdz.screen.RoleScreen;
import com.solnefen.beachlandinghxdz.screen.ShopScreen;

public final class GameRoot extends Game {
	private Context context = null;
	private Screen pendingScreen = null;
	private Screen activeScreen = null;
	/**
	 * False from each setScreen call until switchToPending has run.
	 */
	private boolean switched = false;
	public GameRoot(Context context, BaseScreen activeScreen) {
		this.context = context;
		this.activeScreen = activeScreen;		
	}

	/**
	 * Initialises and shows the new screen before hiding the old one, then resizes it to the
	 * current display, because resize events only reach the active screen. With no pending screen,
	 * the old screen is still hidden and the bar cleared, but it stays active and keeps rendering.
	 */
	private void switchToPending() {
		if (!switched) {
			if (pendingScreen != null) {
				if(pendingScreen instanceof BaseScreen){
					((BaseScreen)pendingScreen).init();
				}
				
				pendingScreen.show();
			}

			if (activeScreen != null) {
				activeScreen.hide();
			}
			if (pendingScreen != null) {
				activeScreen = pendingScreen;
				activeScreen.resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
			}
			((MainActivity) context).setProgressVisibility(View.GONE);
			switched = true;
		}
	}
	
	@Override
	public void create () {
		SoundPlayer.load(context);
		SoundPlayer.playMusic("gamebg");
		
		((BaseScreen)activeScreen).init();
		activeScreen.show();
		activeScreen.resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
	}
	@Override
	public void pause () {
		if (activeScreen != null)
			activeScreen.pause();
	}
	@Override
	public void render () {
		// Lets the atlas manager make progress once per frame, ahead of the isLoaded checks below.
		AtlasManager.update();
		
		if (MainActivity.currentScreen.equals("main screen") && AtlasManager.isLoaded("image/main_screen.atlas")) {
			switchToPending();
		}
		if (MainActivity.currentScreen.equals("role screen") && AtlasManager.isLoaded("image/role_screen.atlas")) {
			switchToPending();
		}
		if (MainActivity.currentScreen.equals("mode screen") && AtlasManager.isLoaded("image/mode_screen.atlas")) {
			switchToPending();
		}
		// The game screen waits for four atlases, and setScreen starts no load for it. Once they
		// are in, the role, mode, shop and equipment atlases are unloaded on every such frame, not
		// only on the frame that switches.
		if (MainActivity.currentScreen.equals("game screen") && AtlasManager.isLoaded("image/game_bg_screen.atlas") 
			&& AtlasManager.isLoaded("image/game_digit_screen.atlas") 
			&& AtlasManager.isLoaded("image/game_screen.atlas") && AtlasManager.isLoaded("image/weapon.atlas")) {
			switchToPending();
			AtlasManager.unload("image/role_screen.atlas");
			AtlasManager.unload("image/mode_screen.atlas");
			AtlasManager.unload("image/shop_screen.atlas");
			AtlasManager.unload("image/zhuangbei_screen.atlas");
		}
		if (MainActivity.currentScreen.equals("shop screen") && AtlasManager.isLoaded("image/shop_screen.atlas")) {
			switchToPending();
		}
		if (MainActivity.currentScreen.equals("zhuangbei screen") && AtlasManager.isLoaded("image/zhuangbei_screen.atlas")) {
			switchToPending();
		}
		// setScreen starts no load for expect_screen either; it waits on the game background
		// atlas.
		if (MainActivity.currentScreen.equals("expect_screen") && AtlasManager.isLoaded("image/game_bg_screen.atlas")) {
			switchToPending();
		}
		
		if (activeScreen != null) {
			activeScreen.render(Gdx.graphics.getDeltaTime());
		}
	}
	@Override
	public void resize (int width, int height) {
		if (activeScreen != null)
			activeScreen.resize(width, height);
	}
	@Override
	public void resume () {
		if (activeScreen != null) 
			activeScreen.resume();
	}

	@Override
	public void setScreen (Screen screen) {
		((MainActivity) context).setProgressVisibility(View.VISIBLE);
		if (screen instanceof MainMenuScreen) {
			AtlasManager.load("image/main_screen.atlas");
		} else if (screen instanceof RoleScreen) {
			AtlasManager.load("image/role_screen.atlas");
		} else if (screen instanceof ModeScreen) {
			AtlasManager.load("image/mode_screen.atlas");
		}  else if (screen instanceof ShopScreen) {
			AtlasManager.load("image/shop_screen.atlas");
		} else if (screen instanceof EquipmentScreen) {
			AtlasManager.load("image/zhuangbei_screen.atlas");
		}
		pendingScreen = screen;
		switched = false;
	}
}
