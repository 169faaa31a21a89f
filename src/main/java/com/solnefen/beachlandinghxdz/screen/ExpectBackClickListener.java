/*
 * Back button of ExpectScreen. It discards the top entry of the shared screen stack, if there is
 * one. It always goes to "mode screen", whatever was popped.
 */
package com.solnefen.beachlandinghxdz.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.solnefen.beachlandinghxdz.MainActivity;

final class ExpectBackClickListener extends ClickListener {
	
	final ExpectScreen expectScreen;
	
	/* package */ ExpectBackClickListener(ExpectScreen expectscreen) {
		super();
		expectScreen = expectscreen;
	}

	@Override
	public final boolean touchDown(InputEvent inputevent, float f, float f1, int i, int j) {
		return true;
	}

	@Override
	public final void touchUp(InputEvent inputevent, float f, float f1, int i, int j) {
		// The null and empty checks let this run when the stack has no entry. In that case only
		// the screen switch happens.
		if (MainActivity.screenStack != null && !MainActivity.screenStack.isEmpty())
			MainActivity.screenStack.pop();
		((MainActivity) expectScreen.context).setScreen("mode screen");
		super.touchUp(inputevent, f, f1, i, j);
	}
}
