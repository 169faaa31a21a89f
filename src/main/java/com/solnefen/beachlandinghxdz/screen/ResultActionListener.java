/*
 * When a touch on its actor is released, has the shop screen buy the selected item through
 * ShopScreen.purchaseSelectedItem, then lets ClickListener finish the touch.
 */
package com.solnefen.beachlandinghxdz.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ResultActionListener extends ClickListener {
	final ShopScreen screen;
	
	ResultActionListener(ShopScreen screen) {
		this.screen = screen;
	}
	
	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		// Claiming the touch here makes touchUp reach this listener.
		return true;
	}
	
	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		ShopScreen.purchaseSelectedItem(this.screen);
		super.touchUp(event, x, y, pointer, button);
	}
	
}
