/*
 * Shows a single full-screen picture with a back button. init must run before show, because show
 * builds the actors from the regions that init loads. Each show rebuilds an 800x480
 * StretchViewport stage and installs a multiplexer that sends input first to this screen, then to
 * the stage, then to a gesture detector. Every InputProcessor and GestureListener method here
 * returns false, so input is never consumed before it reaches the stage's back button. render
 * clears to white and draws the stage.
 */
package com.solnefen.beachlandinghxdz.screen;

import android.content.Context;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.input.GestureDetector.GestureListener;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.solnefen.beachlandinghxdz.widget.ImageButton;
import com.solnefen.beachlandinghxdz.widget.TextureAtlas;
import com.solnefen.beachlandinghxdz.resource.AtlasManager;

public final class ExpectScreen extends BaseScreen implements InputProcessor,
		GestureListener
{
	/**
	 * Only context is set from the argument. The atlases, regions and actors stay null until init
	 * and show run.
	 */
	public ExpectScreen(Context context)
	{
		super();
		this.context = null;
		this.atlas = null;
		this.backUpRegion = null;
		this.backDownRegion = null;
		this.backButton = null;
		this.context = context;
	}

	@Override
	public void init()
	{
		super.init();
		// Back button art comes from the main screen atlas, and the page image comes from the game
		// background atlas.
		this.atlas = AtlasManager.getMainScreenAtlas();
		this.expectAtlas = AtlasManager.getGameBgAtlas();
		this.expectRegion = this.expectAtlas.findRegion("expect_page");
		this.backUpRegion = this.atlas.findRegion("all_button_back_up");
		this.backDownRegion = this.atlas.findRegion("all_button_back_down");
	}

	/**
	 * Every handler below returns false, so this screen, placed first in the multiplexer, lets
	 * every event pass on to the stage.
	 */
	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		return false;
	}

	@Override
	public boolean mouseMoved(int x, int y) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amount) {
		return false;
	}

	/**
	 * The gesture callbacks also decline every gesture. The detector is placed last, so it only
	 * sees what the stage did not handle.
	 */
	@Override
	public boolean touchDown(float x, float y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean tap(float x, float y, int count, int button) {
		return false;
	}

	@Override
	public boolean longPress(float x, float y) {
		return false;
	}

	@Override
	public boolean fling(float velocityX, float velocityY, int button) {
		return false;
	}

	@Override
	public boolean pan(float x, float y, float deltaX, float deltaY) {
		return false;
	}

	@Override
	public boolean panStop(float x, float y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean zoom(float initialDistance, float distance) {
		return false;
	}

	@Override
	public void pinchStop() {
	}

	@Override
	public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2,
			Vector2 pointer1, Vector2 pointer2) {
		return false;
	}


    /**
     * Read by ExpectBackClickListener, which casts it to MainActivity to switch screens.
     */
    Context context;
    private TextureAtlas atlas;
    private TextureRegion backDownRegion;
    private ImageButton backButton;
    private TextureRegion backUpRegion;
    private Image background;
    private TextureAtlas expectAtlas;
    private TextureRegion expectRegion;
    /**
     * Null until the first show. It is replaced on every show.
     */
    private Stage stage;

	@Override
	public void dispose()
	{
		// Only the stage is disposed. The atlases are not disposed here.
		if (this.stage != null)
		{
			this.stage.dispose();
		}

	}

	@Override
	public void hide()
	{
	}

	@Override
	public void pause()
	{
	}

	@Override
	public void render(float delta)
	{
		// Clears the whole framebuffer to opaque white before the stage draws over it.
		Gdx.gl.glClearColor(1.0f, 1.0f, 1.0f, 1.0f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		this.stage.draw();
	}

	@Override
	public void resize(int width, int height)
	{
	}

	@Override
	public void resume()
	{
	}

	@Override
	public void show()
	{
		// Stage and actors are rebuilt on every show, and the stage of the last visit is released;
		// render assumes show ran first, otherwise stage is null.
		if (this.stage != null)
		{
			this.stage.dispose();
		}
		this.background = new Image(this.expectRegion);
		// The image fills the 800x480 virtual area exactly. The StretchViewport then scales it to
		// the device.
		this.background.setBounds(0.0f, 0.0f, 800.0f, 480.0f);
		this.stage = new Stage(new StretchViewport(800, 480));
		this.stage.addActor(this.background);
		this.backButton = new ImageButton(new TextureRegionDrawable(this.backUpRegion),
				new TextureRegionDrawable(this.backDownRegion));
		this.backButton.setX(29.0f);
		// Stage y points up, so subtracting the region height puts the button's top edge at y 69.
		// For example, a 50-pixel-tall region gives y 19.
		this.backButton.setY(69.0f - this.backUpRegion.getRegionHeight());
		this.backButton.addListener(new ExpectBackClickListener(this));
		this.stage.addActor(this.backButton);
		// The order matters: this screen, then the stage, then gestures. The next line replaces
		// any input processor left by the previous screen.
		InputMultiplexer inputmultiplexer = new InputMultiplexer();
		inputmultiplexer.addProcessor(this);
		inputmultiplexer.addProcessor(this.stage);
		inputmultiplexer.addProcessor(new GestureDetector(this));
		Gdx.input.setInputProcessor(inputmultiplexer);
	}
}
