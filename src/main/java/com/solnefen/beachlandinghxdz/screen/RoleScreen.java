/*
 * Role selection screen: init looks up the regions once, and each show rebuilds an 800x480 stage
 * holding the background, a coin icon with a digit label, a scroll pane of five role cards, the
 * title and a back button. All cards of one visit share a single RoleState and the screen's single
 * refresh listener, which shows the success popup and rereads the "coin" preference. Every
 * InputProcessor and GestureListener method returns false, so input is handled by the stage's
 * actors alone.
 */
package com.solnefen.beachlandinghxdz.screen;

import android.content.Context;
import android.content.SharedPreferences;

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
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.solnefen.beachlandinghxdz.MainActivity;
import com.solnefen.beachlandinghxdz.Refreshable;
import com.solnefen.beachlandinghxdz.actor2.DigitDisplayActor;
import com.solnefen.beachlandinghxdz.actor2.RoleCard;
import com.solnefen.beachlandinghxdz.database.RoleState;
import com.solnefen.beachlandinghxdz.widget.EffectActor;
import com.solnefen.beachlandinghxdz.widget.ImageButton;
import com.solnefen.beachlandinghxdz.widget.ScrollPane;
import com.solnefen.beachlandinghxdz.widget.TextureAtlas;
import com.solnefen.beachlandinghxdz.resource.AtlasManager;
import com.solnefen.beachlandinghxdz.resource.Logger;
import com.solnefen.beachlandinghxdz.resource.PrefsHelper;

public final class RoleScreen extends BaseScreen implements InputProcessor, GestureListener {
	Context context = null;
	Stage stage = null;
	
	private TextureAtlas uiAtlas = null;
	
	private TextureAtlas roleAtlas = null;
	
	private TextureRegion roleBackground = null;
	private TextureRegion roleTitle = null;
	private TextureRegion backUpRegion = null;
	private TextureRegion backDownRegion = null;
	private TextureRegion coinRegion = null;
	
	private Image coinIcon = null;
	private Image backgroundImage = null;
	private Image titleImage =  null;
	
	/**
	 * One card per role index 0 to 4; deselectOthers needs all five, so it works only after show
	 * has built them.
	 */
	private RoleCard[] roleCards = new RoleCard[5];
	
	private ImageButton backButton = null;
	private ScrollPane roleTable = null;

	/**
	 * Built anew on each show and shared by that visit's five cards.
	 */
	RoleState roleState;
	/**
	 * Last coin count read from preferences; refreshCoins also uses it as the fallback when no
	 * value is saved.
	 */
	private int coins = 0;
	private DigitDisplayActor coinLabel;
	TextureAtlas digitAtlas;
	EffectActor buySuccessPopup;
	/**
	 * A single listener instance serves every card across visits; it reads the screen's stage and
	 * popup at the moment it fires, so it always uses the current ones.
	 */
	Refreshable refreshListener = new RoleRefreshListener(this);
	
	public RoleScreen(Context context) {
		this.context = context;
	}
	
	// ===========================================================
	// Methods
	// ===========================================================
	private void layoutCoinLabels() {
		// Right-aligns the coin display by shifting it left 20 pixels per digit: with 350 coins (3
		// digits) the icon goes to 720 - 60 = 660 and the label to 760 - 60 = 700.
		int displayId = 720;
		int labelPosX = 760;
		int digitWidth = 20;
		int calculatedWidth = String.valueOf(this.coins).length();
		if (this.coinIcon != null) {
			this.coinIcon.setX(displayId - digitWidth * calculatedWidth);
		}
		if (this.coinLabel != null) {
			this.coinLabel.setX(labelPosX - digitWidth * calculatedWidth);
		}
	}

	@Override
	public void init() {
		// show reads the regions and digitAtlas set here, so init must run before the first show.
		super.init();
		this.uiAtlas = AtlasManager.getMainScreenAtlas();
		this.roleAtlas = AtlasManager.getRoleScreenAtlas();
		this.backUpRegion = this.uiAtlas.findRegion("all_button_back_up");
		this.backDownRegion = this.uiAtlas.findRegion("all_button_back_down");
		this.roleBackground = this.roleAtlas.findRegion("rolebg");
		this.roleTitle = this.roleAtlas.findRegion("rolebg_title");
		this.coinRegion = this.uiAtlas.findRegion("all_coin");
		this.digitAtlas = AtlasManager.getDigitDisplayAtlas();
	}

	public void deselectOthers(int i) { 
		// Clears the pressed state of every card except index i; an i outside 0 to 4 clears all
		// five.
		for (int j = 0; j <= this.roleCards.length - 1; j++) {
			if (j != i) {
				this.roleCards[j].clearPressed();
			}
		}
	}

	public void refreshCoins() {
		// Without a context nothing is read or redrawn.
		if (this.context != null) {
			// A missing "coin" value keeps the current count instead of resetting it.
			this.coins = PrefsHelper.getPrefs(this.context).getInt("coin", this.coins);
			if (this.coinLabel != null) {
				this.coinLabel.setDigits(String.valueOf(this.coins));
			}
			// Layout runs after every update because the digit count decides where the icon and
			// label sit.
			layoutCoinLabels();
		}
	}

	@Override
	public void dispose() {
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
		Logger.log("BeachLanding", "RoleScreen.pause<<<", true);
	}

	@Override
	public boolean keyDown(int arg0) {
		return false;
	}

	@Override
	public boolean keyTyped(char arg0) {
		return false;
	}

	@Override
	public boolean keyUp(int arg0) {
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
		Logger.log("BeachLanding", "RoleScreen.pause<<<", true);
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
        // Unlike resize there is no null check, so render must not run before show has created the
        // stage.
        this.stage.act(Gdx.graphics.getDeltaTime());
        this.stage.draw();
	}

	@Override
	public void resize(int width, int height) {
		if(this.stage != null) {
			this.stage.getViewport().update(width, height, true);
		}
	}

	@Override
	public void resume() {
		Logger.log("BeachLanding", "RoleScreen.resume<<<", true);
	}

	@Override
	public boolean scrolled(float amountX, float arg0) {
		return false;
	}

	@Override
	public void show() {
		// Each visit gets its own RoleState, which its five cards share.
		this.roleState = new RoleState(this.context);
		Logger.log("BeachLanding", "RoleScreen.show<<<", true);
		((MainActivity)this.context).setGameViewEnabled(true);
		// The stage of the last visit is released before a new one is built.
		if (this.stage != null) {
			this.stage.dispose();
		}
		this.stage = new Stage(new StretchViewport(800, 480));
		
		SharedPreferences prefs = PrefsHelper.getPrefs(this.context);
		
		this.backgroundImage = new Image(this.roleBackground);
		this.stage.addActor(this.backgroundImage);
		
		this.coinIcon = new Image(this.coinRegion);
		this.coinIcon.setX(536);
		this.coinIcon.setScale(0.8f);
		// The icon is drawn at 0.8 scale with its top edge at y 72; layoutCoinLabels later
		// replaces the x of 536.
		this.coinIcon.setY(72 - this.coinRegion.getRegionHeight());
		this.stage.addActor(this.coinIcon);
		
		this.coins = prefs.getInt("coin", 0);
		this.coinLabel = new DigitDisplayActor(this.digitAtlas);
		this.coinLabel.setDigits(String.valueOf(this.coins));
		int labelPosX = 586;
		int labelPosY = 79;
		// layoutCoinLabels below overwrites this x, so only the y is kept.
		this.coinLabel.setX(labelPosX);
		this.coinLabel.setY(labelPosY - this.coinRegion.getRegionHeight());
		this.stage.addActor(this.coinLabel);
		
		// Runs once both actors exist, so both positions follow the digit count of the saved
		// coins.
		layoutCoinLabels();
		
		this.roleTable = new ScrollPane();
		int width = 272;
		int height = 383;
		int cellPad = 30;
		for (int i = 0; i <= this.roleCards.length - 1; i++) {
			Table cell = new Table();
			this.roleCards[i] = new RoleCard(this.context, i, this.roleState);
			this.roleCards[i].setListener(refreshListener);
			// Each card sits in its own table cell at 272x383 with 30 pixels of left padding,
			// which spaces the cards apart inside the scroll pane.
			cell.add(this.roleCards[i]).size(width, height).padLeft(cellPad);
			this.roleTable.addItem(cell);
		}
		// The pane spans x 25 to 775 and y 67 to 450, so its height matches the card height.
		this.roleTable.setBounds(25, 67, 750, height);
		this.stage.addActor(this.roleTable);
		
		// The title is added after the pane, so it is drawn on top of it.
		this.titleImage = new Image(this.roleTitle);
		this.titleImage.setX(270);
		this.titleImage.setY(470 - this.roleTitle.getRegionHeight());
		this.stage.addActor(this.titleImage);
		
		this.backButton = new ImageButton(new TextureRegionDrawable(this.backUpRegion), new TextureRegionDrawable(this.backDownRegion));
		this.backButton.setX(29);
		this.backButton.setY(69-this.backUpRegion.getRegionHeight());
		this.backButton.addListener(new RoleBackListener(this));
		this.stage.addActor(this.backButton);
		
		// The popup is created here but never added to the stage; RoleRefreshListener shows it
		// whenever a card calls refresh.
		this.buySuccessPopup = new EffectActor(1);
		
		// The screen comes first in the multiplexer, but since its methods return false, touches
		// reach the stage, and the gesture detector only gets touches the stage leaves unhandled.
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
	public boolean touchDown(float arg0, float arg1, int arg2, int arg3) {
		return false;
	}

	@Override
	public boolean touchDown(int arg0, int arg1, int arg2, int arg3) {
		return false;
	}

	@Override
	public boolean touchDragged(int arg0, int arg1, int arg2) {
		return false;
	}

	@Override
	public boolean touchUp(int arg0, int arg1, int arg2, int arg3) {
		return false;
	}

	@Override
	public boolean zoom(float arg0, float arg1) {
		return false;
	}
}
