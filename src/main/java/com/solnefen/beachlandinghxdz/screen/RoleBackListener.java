/*
 * Back handler for the role screen: on release it discards the top of the shared screen stack when
 * there is one, and always switches to the main screen.
 */
package com.solnefen.beachlandinghxdz.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.solnefen.beachlandinghxdz.MainActivity;

final class RoleBackListener extends ClickListener {
	final RoleScreen roleScreen;

	RoleBackListener(RoleScreen roleScreen) {
		this.roleScreen = roleScreen;
	}
	
	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		return true;
	}
	
	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		// The popped name is ignored because the target is fixed; a null or empty stack is skipped
		// and the switch still happens.
		if (MainActivity.screenStack != null) {
			if (!MainActivity.screenStack.isEmpty()) {
				MainActivity.screenStack.pop();
			}
		}
		
	    ((MainActivity)this.roleScreen.context).setScreen("main screen");
		
		super.touchUp(event, x, y, pointer, button);
	}
}
