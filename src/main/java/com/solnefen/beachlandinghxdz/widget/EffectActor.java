/*
 * Shows a non-modal Window styled with the buy_success or upgrade_success region. It fades in,
 * holds, fades out and then removes itself; show restarts that animation and adds the window to a
 * stage.
 */
package com.solnefen.beachlandinghxdz.widget;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.solnefen.beachlandinghxdz.resource.AtlasManager;

public final class EffectActor
{
	
	Window window;
	public EffectActor(int type)
	{
		//建立主要的UI窗口
		//注意！！！要记得释放字体和窗口！！
		TextureAtlas atlas = AtlasManager.getMainScreenAtlas();
		BitmapFont font = new BitmapFont(Gdx.files.internal("data/songti23.fnt"), Gdx.files.internal("data/songti23.png"), false);
		TextureRegionDrawable badge = null;
		// Type 1 selects buy_success; any other value selects upgrade_success.
		if(type == 1)
			badge = new TextureRegionDrawable(atlas.findRegion("buy_success"));
		else
			badge = new TextureRegionDrawable(atlas.findRegion("upgrade_success"));
		Window.WindowStyle mainWinStyle = new Window.WindowStyle(font, Color.CYAN, badge);
		window = new Window(" ", mainWinStyle);
		window.setPosition(222, 138);
		window.setMovable(true);	
		window.setWidth(356);
		window.setHeight(204);	
		window.setModal(false);
		
		this.playAnimation();
	}
	private void  playAnimation()
	{
		AlphaAction fadeIn = Actions.alpha(1.0f, 0.5f, Interpolation.linear);
		AlphaAction fadeOut = Actions.alpha(0.0f,0.5f, Interpolation.linear);
		
		// A 0.5 s fade in, then a 1 s rotateTo(0) that leaves the unrotated window still and so
		// serves as a hold, then a 0.5 s fade out. Finally PopupRemover takes the window off its
		// stage, about 2 s in all.
		SequenceAction sequenceAction = Actions.sequence(fadeIn, Actions.rotateTo(0, 1), fadeOut,Actions.run(new PopupRemover(this)));
		// Clearing first keeps one sequence at a time, so show restarts the effect rather than
		// stacking a second one.
		this.window.clearActions();
		this.window.addAction(sequenceAction);
	}
	public final void show(Stage s)
	{
		playAnimation();
		s.addActor(window);
	}
}
