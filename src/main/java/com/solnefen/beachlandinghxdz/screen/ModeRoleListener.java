/*
 * Back handler for the mode screen: on release it drops the top entry of the shared screen stack,
 * if there is one, and switches the activity to the role screen.
 */
package com.solnefen.beachlandinghxdz.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.solnefen.beachlandinghxdz.MainActivity;

final class ModeRoleListener extends ClickListener {
	final ModeScreen modeScreen;
	
	ModeRoleListener(ModeScreen modeScreen) {
		this.modeScreen = modeScreen;
	}
	
	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		return true;
	}
	
	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		// A null or empty stack is skipped and the switch still happens; the popped name is
		// discarded because the target is fixed.
		if (MainActivity.screenStack != null) {
			if (!MainActivity.screenStack.isEmpty()) {
				MainActivity.screenStack.pop();
			}
		}
		
		((MainActivity)this.modeScreen.context).setScreen("role screen");
		super.touchUp(event, x, y, pointer, button);
	}

}
