/*
 * Turns a tap on the weapon panel's load bar into a reload. touchDown accepts every press, so the
 * release reaches touchUp. touchUp finds the game screen through the owning panel's context, asks
 * it to reload, and on success moves the panel's bar back to full.
 */
package com.solnefen.beachlandinghxdz.actor2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.solnefen.beachlandinghxdz.MainActivity;
import com.solnefen.beachlandinghxdz.resource.Logger;
import com.solnefen.beachlandinghxdz.screen.GameScreen;

/**
 * 	点击装填事件相应实现
 * */
final class FireClickListener extends ClickListener {

	final WeaponPanel owner;

	FireClickListener(WeaponPanel weaponPanel) {
		this.owner = weaponPanel;
	}

	
	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer,
			int button) {
		// Returning true claims the touch, so touchUp is delivered for the same pointer.
		return true;
	}
	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {
		Logger.log("TAG", "====点击事件被响应===X="+x+"====y="+y);
		/** 当前的游戏屏幕实例**/
		GameScreen gs =null;
		// Only a MainActivity context exposes gameScreen; any other context leaves gs null and the
		// tap does nothing.
		if(owner.context != null && owner.context instanceof MainActivity){
			gs = ((MainActivity)owner.context).gameScreen;
		}
		if(gs != null){
			
			//装填子弹
			boolean isSuccess = gs.reload(500, 80);
			if(isSuccess){
				// After a successful reload the bar goes back to the full position, 662.
				owner.barImage.setPosition(662, 35);
			}
			super.touchUp(event, x, y, pointer, button);
			
		}
		
	}
}
