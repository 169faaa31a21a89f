/*
 * Main menu screen. init() looks up the background, title and button regions in the main-screen
 * atlas, and show() builds a new stage from them. That stage has a background, a title and four
 * buttons whose listeners navigate through MainActivity. show() calls getRegionHeight on those
 * regions, so init() must run before the first show(). Input goes through a multiplexer: this
 * screen, whose callbacks all return false, then the stage, then a gesture detector.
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
import com.solnefen.beachlandinghxdz.MainActivity;
import com.solnefen.beachlandinghxdz.resource.AtlasManager;
import com.solnefen.beachlandinghxdz.resource.Logger;
import com.solnefen.beachlandinghxdz.widget.ImageButton;
import com.solnefen.beachlandinghxdz.widget.TextureAtlas;

public final class MainMenuScreen extends BaseScreen implements InputProcessor, GestureListener {
    private Image backgroundImage = null;
    private TextureRegion background = null;
    /**
     * Left package-private so the button listeners can cast it to MainActivity to change screens
     * or finish.
     */
    Context context = null;
    private ImageButton equipButton = null;
    private TextureRegion equipDown = null;
    private TextureRegion equipUp = null;
    private TextureAtlas atlas = null;
    private Stage stage = null;
    private TextureRegion playDown = null;
    private ImageButton playButton = null;
    private TextureRegion playUp = null;
    private TextureRegion quitDown = null;
    private TextureRegion shopUp = null;
    private ImageButton shopButton = null;
    private TextureRegion shopDown = null;
    private ImageButton quitButton = null;
    private TextureRegion quitUp = null;
    private Image titleImage = null;
    private TextureRegion title = null;

    public MainMenuScreen(Context context) {
        this.context = context;
    }

    @Override
    public final void init() {
        super.init();
        // Every region is fetched once here and reused by each later show(), which only wraps them
        // in new drawables.
        this.atlas = AtlasManager.getMainScreenAtlas();
        this.quitUp = this.atlas.findRegion("mainbg_button_quit_up");
        this.quitDown = this.atlas.findRegion("mainbg_button_quit_down");
        this.shopUp = this.atlas.findRegion("mainbg_button_shop_up");
        this.shopDown = this.atlas.findRegion("mainbg_button_shop_down");
        this.equipUp = this.atlas.findRegion("mainbg_button_zhuangbei_up");
        this.equipDown = this.atlas.findRegion("mainbg_button_zhuangbei_down");
        this.playUp = this.atlas.findRegion("mainbg_button_play_up");
        this.playDown = this.atlas.findRegion("mainbg_button_play_down");
        this.background = this.atlas.findRegion("mainbg");
        this.title = this.atlas.findRegion("mainbg_title1");
    }

    @Override
    public final void dispose() {
          // stage stays null until the first show(), so dispose() before then does nothing.
          if (stage != null)
            this.stage.dispose();
    }

    @Override
    public final boolean fling(float paramFloat1, float paramFloat2,
            int paramInt) {
        // Each gesture callback returns false, reporting the gesture as unhandled.
        return false;
    }

    @Override
    public final void hide() {
        Logger.log("BeachLanding", "MainScreen.pause<<<", true);
    }

    @Override
    public final boolean keyDown(int keycode) {
        // Each InputProcessor callback returns false, so the multiplexer passes every event on to
        // the stage and then the gesture detector.
        return false;
    }

    @Override
    public final boolean keyTyped(char character) {
        return false;
    }

    @Override
    public final boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public final boolean longPress(float paramFloat1, float paramFloat2) {
        return false;
    }

    @Override
    public final boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public final boolean pan(float paramFloat1, float paramFloat2,
            float paramFloat3, float paramFloat4) {
        return false;
    }

    @Override
    public final boolean panStop(float paramFloat1, float paramFloat2,
            int paramInt1, int paramInt2) {
        return false;
    }

    @Override
    public final void pause() {
        Logger.log("BeachLanding", "MainScreen.pause<<<", true);
    }

    @Override
    public void pinchStop() {
    }

    @Override
    public final boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2,
            Vector2 pointer1, Vector2 pointer2) {
        return false;
    }

    @Override
    public final void render(float paramFloat) {
        // Only the colour buffer is cleared each frame, before the stage acts and draws.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // An exception from act or draw is logged and swallowed, so a single failing frame does
        // not escape render(). This includes a NullPointerException if render runs before show()
        // has created the stage.
        try {
            this.stage.act(Gdx.graphics.getDeltaTime());
            this.stage.draw();
        } catch (Exception localException) {
            Logger.error("BeachLanding", "MainScreen.render<<<"
                    + localException.getMessage());
        }
    }

    @Override
    public final void resize(int paramInt1, int paramInt2) {
        // The true argument recentres the camera on the 800x480 virtual area. The null check
        // covers a resize that arrives before the first show().
        if (this.stage != null)
            this.stage.getViewport().update(paramInt1, paramInt2, true);
    }

    @Override
    public final void resume() {
        Logger.log("BeachLanding", "MainScreen.resume<<<", true);
    }

    @Override
    public final boolean scrolled(float amountX, float arrow) {
        return false;
    }

    @Override
    public final void show() {
        ((MainActivity) this.context).setGameViewEnabled(true);
        this.backgroundImage = new Image(this.background);
        this.titleImage = new Image(this.title);
        this.titleImage.setX(52.0F);
        // Positions are given as a top edge minus the region height because scene2d's y axis grows
        // upward from the bottom. For example, a 100-pixel-tall title would get y = 382 - 100 =
        // 282, keeping its top at 382.
        this.titleImage.setY(382.0F - this.title.getRegionHeight());
        TextureRegionDrawable imageButtonStyle = new TextureRegionDrawable(this.quitUp);
        TextureRegionDrawable localImageButtonStyle1 = new TextureRegionDrawable(this.quitDown);
        this.quitButton = new ImageButton(imageButtonStyle, localImageButtonStyle1);
        this.quitButton.setX(588.0F);
        // All four buttons share a top edge at y = 73. Their x values 12, 204, 396 and 588 step by
        // 192, placing play, shop, equip and quit left to right.
        this.quitButton.setY(73.0F - this.quitUp.getRegionHeight());
        TextureRegionDrawable localImageButtonStyle3 = new TextureRegionDrawable(this.shopUp);
        TextureRegionDrawable localImageButtonStyle4 = new TextureRegionDrawable(this.shopDown);
        this.shopButton = new ImageButton(localImageButtonStyle3,
                localImageButtonStyle4);
        this.shopButton.setX(204.0F);
        this.shopButton.setY(73.0F - this.shopUp.getRegionHeight());
        TextureRegionDrawable localImageButtonStyle5 = new TextureRegionDrawable(this.equipUp);
        TextureRegionDrawable localImageButtonStyle6 = new TextureRegionDrawable(this.equipDown);
        this.equipButton = new ImageButton(localImageButtonStyle5, localImageButtonStyle6);
        this.equipButton.setX(396.0F);
        this.equipButton.setY(73.0F - this.equipUp.getRegionHeight());
        TextureRegionDrawable localImageButtonStyle7 = new TextureRegionDrawable(this.playUp);
        TextureRegionDrawable localImageButtonStyle8 = new TextureRegionDrawable(this.playDown);
        this.playButton = new ImageButton(localImageButtonStyle7, localImageButtonStyle8);
        this.playButton.setX(12.0F);
        this.playButton.setY(73.0F - this.playUp.getRegionHeight());
        // Same 800x480 virtual size as in resize(). The stage of the last visit is released.
        if (this.stage != null)
            this.stage.dispose();
        // Actors are built before the stage exists and only attached once the new stage is made.
        this.stage = new Stage(new StretchViewport(800, 480));
        InputMultiplexer localInputMultiplexer = new InputMultiplexer();
        Logger.log("BeachLanding", "MainScreen.show<<<", true);
        // Actors are drawn in the order added, so the background goes first and the title and
        // buttons draw over it.
        this.stage.addActor(this.backgroundImage);
        this.stage.addActor(this.titleImage);
        // Each listener keeps a reference to this screen only to reach its context.
        this.quitButton.addListener(new QuitButtonListener(this));
        this.stage.addActor(this.quitButton);
        this.shopButton.addListener(new ShopButtonListener(this));
        this.stage.addActor(this.shopButton);
        this.equipButton.addListener(new EquipButtonListener(this));
        this.stage.addActor(this.equipButton);
        this.playButton.addListener(new PlayButtonListener(this));
        stage.addActor(this.playButton);
        // Because this screen returns false for every event, the stage is the first processor that
        // can consume a touch, and it does so when a touch hits a button.
        localInputMultiplexer.addProcessor(this);
        localInputMultiplexer.addProcessor(this.stage);
        localInputMultiplexer.addProcessor(new GestureDetector(this));
        // This replaces the global input processor, so the menu's input is reinstalled on every
        // show(). A screen shown afterwards must set its own processor.
        Gdx.input.setInputProcessor(localInputMultiplexer);
    }

    @Override
    public final boolean tap(float paramFloat1, float paramFloat2, int paramInt1,
            int paramInt2) {
        return false;
    }

    @Override
    public final boolean touchDown(float paramFloat1, float paramFloat2,
            int paramInt1, int paramInt2) {
        // This overload with float coordinates belongs to GestureListener. The int overload below
        // belongs to InputProcessor.
        return false;
    }

    @Override
    public final boolean touchDown(int paramInt1, int paramInt2, int paramInt3,
            int paramInt4) {
        return false;
    }

    @Override
    public final boolean touchDragged(int paramInt1, int paramInt2, int paramInt3) {
        return false;
    }

    @Override
    public final boolean touchUp(int paramInt1, int paramInt2, int paramInt3,
            int paramInt4) {
        return false;
    }

    @Override
    public final boolean zoom(float paramFloat1, float paramFloat2) {
        return false;
    }
}
