/*
 * Builds a modal confirm dialog from main-screen atlas regions: a background window, a wrapped
 * message label and two image buttons, plus a full-screen mask image. Callers set the message and
 * attach click listeners. Then show adds the mask and the window to a stage, and hide removes
 * both. The buttons carry no listeners of their own, so closing the dialog is up to the listeners,
 * which can call hide.
 */
package com.solnefen.beachlandinghxdz.widget;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.solnefen.beachlandinghxdz.actor2.WrappedLabelActor;
import com.solnefen.beachlandinghxdz.resource.AtlasManager;

public final class ConfirmDialog
{
	Window window;

	TextureRegion sureUpRegion = null;
	TextureRegion sureDownRegion = null;
	TextureRegion cancelUpRegion = null;
	TextureRegion cancelDownRegion = null;
	
	TextureRegion screenBgRegion = null;
	/**
	 * Full-screen image from dialog_screen_bg; it is created hidden, and show adds it beneath the
	 * window.
	 */
	Image screenMask;
	
	ImageButton sureButton = null;
	ImageButton cancelButton = null;
	
    WrappedLabelActor messageBox;
	
	public ConfirmDialog()
	{
		//建立主要的UI窗口
		//注意！！！要记得释放字体和窗口！！
		TextureAtlas atlas = AtlasManager.getMainScreenAtlas();
		// Each dialog loads its own copy of this font for the window style.
		BitmapFont font = new BitmapFont(Gdx.files.internal("data/songti23.fnt"), Gdx.files.internal("data/songti23.png"), false);
		TextureRegionDrawable badge = new TextureRegionDrawable(atlas.findRegion("dialog_bg"));
		Window.WindowStyle mainWinStyle = new Window.WindowStyle(font, Color.CYAN, badge);
		window = new Window(" ", mainWinStyle);
		// The window's lower-left corner sits at (210, 84) in stage coordinates, and its size is
		// 381 by 286.
		window.setPosition(210, 84);
		window.setMovable(true);	
		window.setWidth(381);
		window.setHeight(286);	
		window.setModal(true);
	    
	    messageBox = new WrappedLabelActor();
        messageBox.setText("","");
        messageBox.setPosition(38,258);
        messageBox.setScale(1f);
        messageBox.resetMaxWidth();
        Color clr = new Color();
        clr.set(0.95f, 0.94f, 0.90f, 1.0f);
        messageBox.setColor(clr);
        window.addActor(messageBox);
		
		
		sureUpRegion = atlas.findRegion("dialog_sure_up");
		sureDownRegion = atlas.findRegion("dialog_sure_down");
		cancelUpRegion = atlas.findRegion("dialog_cancel_up");
		cancelDownRegion = atlas.findRegion("dialog_cancel_down");
		sureButton = new ImageButton(new TextureRegionDrawable(sureUpRegion), new TextureRegionDrawable(sureDownRegion));
		cancelButton = new ImageButton(new TextureRegionDrawable(cancelUpRegion), new TextureRegionDrawable(cancelDownRegion));
		
		// Positions are local to the window: cancel on the left at x 33, confirm on the right at x
		// 208, both 34 above the bottom edge.
		sureButton.setX(208);
		sureButton.setY(34);
		cancelButton.setX(33);
		cancelButton.setY(34);

		window.addActor(sureButton);
		window.addActor(cancelButton);
		
		screenBgRegion = atlas.findRegion("dialog_screen_bg");
		screenMask = new Image(screenBgRegion);
		screenMask.setFillParent(true);
		screenMask.setVisible(false);
	}
	
    public final void hide()
    {
    	this.screenMask.remove();
    	this.window.remove();
    }

    public final void show(Stage s)
    {
    	// Mask first, so the window is drawn above it.
    	s.addActor(this.screenMask);
    	s.addActor(this.window);
    }
	public final void setSureListener(ClickListener listener)
	{
		// Listeners add up: none are removed, so setting two runs both on one click.
		this.sureButton.addListener(listener);
	}
	
	public final void setMessage(String message)
	{
	    // The title text is fixed; only the body changes.
	    messageBox.setText("温馨提示",message);
	}
	
	public final void setCancelListener(ClickListener listener)
	{
		this.cancelButton.addListener(listener);
	}
}
