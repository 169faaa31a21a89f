/*
 * On a click, records the mode screen on the shared screen stack and switches the activity to the
 * expect screen.
 */
package com.solnefen.beachlandinghxdz.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.solnefen.beachlandinghxdz.MainActivity;

final class ModeBackListener extends ClickListener {
	final ModeScreen modeScreen;
	
	ModeBackListener(ModeScreen modeScreen) {
		this.modeScreen = modeScreen;
	}
	
	@Override 
	public void clicked(InputEvent event, float x, float y) {
		// The push comes before the switch, so the stack already holds this entry when the next
		// screen is shown.
		MainActivity.screenStack.push("mode screen");
		((MainActivity)this.modeScreen.context).setScreen("expect_screen");
	}
	
}
