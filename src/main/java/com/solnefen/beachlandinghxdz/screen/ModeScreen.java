/*
 * Level-select screen: init looks up the regions once, and each show rebuilds an 800x480 stage
 * with the background, a next-page button, hidden highlights for eight level buttons, locks over
 * levels not yet unlocked, and a back button. The unlocked count is read from preferences under
 * "level". The screen's own InputProcessor methods all return false, so touches reach the stage
 * first and unhandled ones go on to the gesture detector, which calls touchDown(float...) to
 * hit-test the level rectangles. Touching an unlocked level sets the game mode, pushes this screen
 * on the stack and switches to the game screen.
 */
package com.solnefen.beachlandinghxdz.screen;

import android.content.Context;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.input.GestureDetector.GestureListener;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.solnefen.beachlandinghxdz.MainActivity;
import com.solnefen.beachlandinghxdz.resource.AtlasManager;
import com.solnefen.beachlandinghxdz.resource.CollisionUtil;
import com.solnefen.beachlandinghxdz.resource.Logger;
import com.solnefen.beachlandinghxdz.resource.PrefsHelper;
import com.solnefen.beachlandinghxdz.widget.ImageButton;
import com.solnefen.beachlandinghxdz.widget.TextureAtlas;
import com.solnefen.beachlandinghxdz.data.GameConfig;
import com.umeng.analytics.a_2;

public final class ModeScreen extends BaseScreen implements InputProcessor, GestureListener {
	/**
	 * Top-left corners of the seven lock slots in 800x480 design pixels, with y measured down from
	 * the top; lock i covers level i+2, since level 1 never has a lock.
	 */
	private static final int[] lockX = {327, 100, 157, 376, 578, 500, 640};
	private static final int[] lockY = {270, 250, 88, 116, 110, 275, 310};
	
	Context context = null;
	private Stage stage = null;

	private TextureAtlas uiAtlas = null;
	private TextureAtlas modeAtlas = null;

	private TextureRegion modeBackground = null;

	/**
	 * Every lock slot uses the same "lock" region, while each of the eight level buttons has its
	 * own highlight region; both arrays are filled in show.
	 */
	private TextureRegion[] lockRegions = new TextureRegion[7];
	private TextureRegion[] selectedRegions = new TextureRegion[8];
	private TextureRegion backUpRegion = null;
	private TextureRegion backDownRegion = null;

	private Image backgroundImage = null;
	
	private Image[] lockImages = new Image[7];
	private Image[] selectedImages = new Image[8];

	private ImageButton backButton = null;
	private ImageButton nextButton = null;
	/**
	 * Number of levels the player may enter, reread on every show; level indices below it are
	 * playable.
	 */
	private int unlockedLevels;

	private TextureRegion[] nextPageRegions;
	/**
	 * Top-left corners of the eight level buttons in design pixels with y measured downward; index
	 * i is level i+1, and both show and touchDown read these tables.
	 */
	private static final int[] levelButtonX = {217, 305, 58, 129, 334, 506, 472, 608};
	private static final int[] levelButtonY = {342, 240, 237, 40, 88, 86, 236, 291};
	
	public ModeScreen(Context context) {
		this.context = context;
	}
	
	@Override
	public void init() {
		// show reads the atlas, background and next-page regions set here, so init must run before
		// the first show.
		super.init();
		this.uiAtlas = AtlasManager.getMainScreenAtlas();
		this.modeAtlas = AtlasManager.getModeScreenAtlas();
		this.backUpRegion = this.uiAtlas.findRegion("all_button_back_up");
		this.backDownRegion = this.uiAtlas.findRegion("all_button_back_down");
		this.modeBackground = this.modeAtlas.findRegion("modebg");
		this.nextPageRegions = new TextureRegion[2];
		this.nextPageRegions[0] = this.modeAtlas.findRegion("next_page_normal");
		this.nextPageRegions[1] = this.modeAtlas.findRegion("next_page_pressed");
	}

	@Override
	public void dispose() {
		// Only the stage is released here; the atlases are not disposed by this screen.
		if (this.stage != null) {
			this.stage.dispose();
		}
	}

	@Override
	public boolean fling(float velocityX, float velocityY, int button) {
		return false;
	}

	@Override
	public void hide() {
		Logger.log("BeachLanding", "ModeScreen.pause<<<", true);
	}

	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean longPress(float arg0, float arg1) {
		return false;
	}

	@Override
	public boolean mouseMoved(int arg0, int arg1) {
		return false;
	}

	@Override
	public boolean pan(float arg0, float arg1, float arg2, float arg3) {
		return false;
	}

	@Override
	public boolean panStop(float arg0, float arg1, int arg2, int arg3) {
		return false;
	}

	@Override
	public void pause() {
		Logger.log("BeachLanding", "ModeScreen.pause<<<", true);
	}

	@Override
	public void pinchStop() {
	}

	@Override
	public boolean pinch(Vector2 arg0, Vector2 arg1, Vector2 arg2, Vector2 arg3) {
		return false;
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        if (this.stage != null) {
            this.stage.act(Gdx.graphics.getDeltaTime());
            this.stage.draw();
        }
	}

	@Override
	public void resize(int width, int height) {
		if(this.stage != null) {
			// Passing true centers the camera, so the StretchViewport maps the whole 800x480
			// design area onto the new window size.
			this.stage.getViewport().update(width, height, true);
		}
	}

	@Override
	public void resume() {
		Logger.log("BeachLanding", "ModeScreen.resume<<<", true);
	}

	@Override
	public boolean scrolled(float amountX, float arg0) {
		return false;
	}

	@Override
	public void show() {
		Logger.log("BeachLanding", "ModeScreen.show<<<", true);
		((MainActivity)this.context).setGameViewEnabled(true);
		// The stage is created on every show, so actors from an earlier visit are never reused.
		// The stage of the last visit is released first.
		if (this.stage != null) {
			this.stage.dispose();
		}
		this.stage = new Stage(new StretchViewport(800, 480));
		// A missing value defaults to 1, which leaves only the first level playable and puts a
		// lock on every slot.
		this.unlockedLevels = PrefsHelper.getPrefs(context).getInt("level", 1);
		
		TextureRegion lockTR = this.modeAtlas.findRegion("lock");
		for(int i = 0; i <= this.lockRegions.length-1; i++) {
			this.lockRegions[i] = lockTR;
		}
		for(int i = 0; i <= this.selectedRegions.length-1; i++) {
			int idx = i + 1;
			this.selectedRegions[i] = this.modeAtlas.findRegion("modebg_selected" + idx);
		}
		
		this.backgroundImage = new Image(this.modeBackground);
		this.stage.addActor(this.backgroundImage);
		
		this.nextButton = new ImageButton(new TextureRegionDrawable(this.nextPageRegions[0]), new TextureRegionDrawable(this.nextPageRegions[1]));
		// A bottom edge of 69 minus the region height places the top edge at y 69 in the bottom-up
		// stage.
		this.nextButton.setPosition(586, 69 - this.nextPageRegions[0].getRegionHeight());
		this.nextButton.addListener(new ModeBackListener(this));
		this.stage.addActor(this.nextButton);
		
		for(int i = 0; i <= this.selectedImages.length-1; i++) {
			this.selectedImages[i] = new Image(this.selectedRegions[i]);
			this.selectedImages[i].setX(levelButtonX[i]);
			// Converts the top-down table y into the stage's bottom-up y: for level 1, 480 - 342 -
			// h puts the image's top edge at 138.
			this.selectedImages[i].setY(480 - levelButtonY[i] - this.selectedRegions[i].getRegionHeight());
			// Highlights start hidden; touchDown shows the one under the touch.
			this.selectedImages[i].setVisible(false);
			this.stage.addActor(this.selectedImages[i]);
		}
		
		// a lock is shown over every level that is not yet unlocked
		for(int i = 0; i <= this.lockImages.length-1; i++) {
			// Lock i is drawn when i+2 exceeds the unlocked count: with 3 unlocked, slots 0 and 1
			// (levels 2 and 3) are skipped and slots 2 to 6 are drawn.
			if (i > this.unlockedLevels -2) {
				this.lockImages[i] = new Image(this.lockRegions[i]);
				this.lockImages[i].setX(lockX[i]);
				this.lockImages[i].setY(480 - lockY[i] - this.lockRegions[i].getRegionHeight());
				this.stage.addActor(this.lockImages[i]);
			}
		}
		
		this.backButton = new ImageButton(new TextureRegionDrawable(this.backUpRegion), new TextureRegionDrawable(this.backDownRegion));
		this.backButton.setX(29);
		this.backButton.setY(69-this.backUpRegion.getRegionHeight());
		this.backButton.addListener(new ModeRoleListener(this));
		this.stage.addActor(this.backButton);
		
		// Each show installs a fresh multiplexer, so input goes only to the stage of the current
		// visit.
		InputMultiplexer lInputMultiplexer = new InputMultiplexer();
        lInputMultiplexer.addProcessor(this);
        lInputMultiplexer.addProcessor(this.stage);
        lInputMultiplexer.addProcessor(new GestureDetector(this));
        Gdx.input.setInputProcessor(lInputMultiplexer);
	}

	@Override
	public boolean tap(float arg0, float arg1, int arg2, int arg3) {
		return false;
	}

	@Override
	public boolean touchDown(float x, float y, int pointer, int button) {
		// Tests the touch against each level rectangle scaled to the device, with x bounds
		// multiplied by GameConfig.heightScale and y bounds by GameConfig.widthScale; touch y
		// grows downward, which matches the top-down tables.
		for (int i = 0; i <= this.selectedImages.length -1; i++) {
			int width2 = this.selectedRegions[i].getRegionWidth();
			int height2 = this.selectedRegions[i].getRegionHeight();	
			if (x >= levelButtonX[i] * GameConfig.heightScale && x < (width2 + levelButtonX[i]) * GameConfig.heightScale 
					&& y >= levelButtonY[i] * GameConfig.widthScale && y < (levelButtonY[i] + height2) * GameConfig.widthScale) {
				 // In a single pass the highlight under the touch is shown and every other
				 // highlight is hidden.
				 this.selectedImages[i].setVisible(true);
				 
				// Index i is playable when i < unlockedLevels: with 3 unlocked, indices 0 to 2
				// start a game, and game modes are 1-based, so index i selects mode i+1.
				if (i <= this.unlockedLevels-1)
				{
					Logger.log("TAG", "===ModeScreen==index"+i );
					((MainActivity)this.context).setGameMode(i+1);
					
					GameScreen.setState(0);
					
					MainActivity.screenStack.push("mode screen");
					((MainActivity)this.context).setScreen("game screen");
					 
					// Any exception from this call is swallowed, so it cannot escape the touch
					// handler after the screen has already been switched.
					try{
						a_2.a(context, "10000", "level" +"_"+ (i + 1)+";imei<"+CollisionUtil.getDeviceId(context));
					} catch (Exception e) {

					} 
				} else {
					MainActivity.clearState();
				}
			} else {
				this.selectedImages[i].setVisible(false);
			}
		}
		
		// Always true, so the touch counts as consumed even when it hit no level.
		return true;
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		return false;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean zoom(float arg0, float arg1) {
		return false;
	}


}
