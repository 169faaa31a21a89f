/*
 * Back handler for the shop screen: on release it pops the previous screen name from the shared
 * stack and switches to it, and falls back to the main screen when the stack is null or empty.
 */
package com.solnefen.beachlandinghxdz.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.solnefen.beachlandinghxdz.MainActivity;

final class ResultBackListener extends ClickListener {
	final ShopScreen screen;
	
	ResultBackListener(ShopScreen screen) {
		this.screen = screen;
	}
	
	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		return true;
	}
	
	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		String backTarget = null;
		if (MainActivity.screenStack != null) {
			if (!MainActivity.screenStack.isEmpty()) {
				// The popped entry is used directly as a screen name: for example, a top entry of
				// "mode screen" returns to the mode screen.
				backTarget = (String)MainActivity.screenStack.pop();
			}
		}
		if (null==backTarget) {
			backTarget = "main screen";
		}
	    ((MainActivity)this.screen.context).setScreen(backTarget);
		super.touchUp(event, x, y, pointer, button);
	}
	
}
