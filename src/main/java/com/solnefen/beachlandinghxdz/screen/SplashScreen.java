/*
 * Shows a logo over a white background for about five seconds, then hands control to the main
 * screen. init() must run before render() to load the logo region, and show() must run before it
 * as well, because show() creates the stage whose batch and camera render uses; switchedToMain
 * makes the switch happen once even though render keeps being called.
 */
package com.solnefen.beachlandinghxdz.screen;

import android.content.Context;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.solnefen.beachlandinghxdz.MainActivity;
import com.solnefen.beachlandinghxdz.resource.AtlasManager;

public final class SplashScreen extends BaseScreen {
	private TextureRegion logoRegion = null;
	float elapsedTime = 0;
	boolean switchedToMain = false;
	Context context;
	private Stage stage;
	public SplashScreen(Context context) {
		this.context = context;
	}
	@Override
	public final void hide() {
	}
	@Override
	public final void show()
	{
		stage = new Stage(new StretchViewport(800, 480));
		Gdx.input.setInputProcessor(stage);		
	}
	@Override
	public final void pause() {
	}
	@Override
	public final void resume() {		
	}
	@Override
	public final void resize(int width, int height) {
	}
	     
	@Override
	public final void init()
	{
		super.init();
		logoRegion = AtlasManager.getSplashScreenAtlas().findRegion("xuanyou_logo");
	}
	@Override
	public final void dispose() {
		if (stage != null) {
			stage.dispose();
		}
	}
	@Override
	public final void render(float paramFloat)
	{
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// Builds up the time since the first render from the Gdx.graphics frame delta.
		elapsedTime += Gdx.graphics.getDeltaTime();

		stage.getCamera().update();
		stage.getBatch().setProjectionMatrix(stage.getCamera().combined);
		stage.getBatch().begin();
		// For the first five seconds the logo fills the whole 800x480 design area; afterwards the
		// batch still begins and ends but draws nothing.
		if (elapsedTime <= 5f)
		{
		     stage.getBatch().draw(logoRegion, 0, 0, 800, 480);
		}
		else if (!switchedToMain)
		{
		     // The splash entry is taken off the screen stack before switching.
		     if (MainActivity.screenStack.contains("splash screen"))
		     {
		    	 MainActivity.screenStack.remove("splash screen");
		     }
		     ((MainActivity)context).setScreen("main screen");
		     switchedToMain = true;
		}
		stage.getBatch().end();
	}

}
