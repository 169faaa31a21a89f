/*
 * A scene2d Button with up and down images that plays the sfx_btn sound once per press, checked
 * each time it is drawn.
 */
package com.solnefen.beachlandinghxdz.widget;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.solnefen.beachlandinghxdz.resource.SoundPlayer;

public final class ImageButton extends Button
{
	private boolean soundPlayed = false;//用于记录是否已经播放过按钮声音
    public ImageButton(Drawable up, Drawable down)
    {
        super(up, down);
    }

    @Override
    public final void draw(Batch batch, float parentAlpha)
    {
    	if (isPressed() && !isDisabled() && !soundPlayed)
        {
        	SoundPlayer.playSound("sfx_btn");
        	soundPlayed = true; 
        }
    	// Release clears the flag, so the next press plays again; holding the button does not
    	// repeat the sound.
    	if(!this.isPressed())
    		soundPlayed = false;
    	super.draw(batch, parentAlpha);
    }
}
