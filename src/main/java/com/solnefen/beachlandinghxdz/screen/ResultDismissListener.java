/*
 * Closes the shop screen's dialog when a touch on its actor is released, without starting any
 * purchase.
 */
package com.solnefen.beachlandinghxdz.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ResultDismissListener extends ClickListener {
	final ShopScreen screen;
	ResultDismissListener(ShopScreen screen) {
		this.screen = screen;
	}
	
	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		return true;
	}
	
	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		// The screen's dialog is dereferenced without a check, so it must be set before this
		// listener can fire.
		this.screen.dialog.hide();
		
		super.touchUp(event, x, y, pointer, button);
	}

}
