/*
 * Goes back to the screen on top of the shared screen stack and removes that entry. If the stack
 * is null or empty, it goes to "main screen". For example, after EquipListener pushed "game
 * screen", this returns there.
 */
package com.solnefen.beachlandinghxdz.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.solnefen.beachlandinghxdz.MainActivity;

final class ReturnClickListener extends ClickListener {
	
	final EquipmentScreen equipmentScreen;
	
	/* package */ ReturnClickListener(EquipmentScreen equipmentscreen) {
		super();
		equipmentScreen = equipmentscreen;
	}

	@Override
	public final boolean touchDown(InputEvent inputevent, float x, float y, int i, int j) {
		return true;
	}

	@Override
	public final void touchUp(InputEvent inputevent, float x, float y, int i, int j) {
		// The null and empty checks turn a missing stack or entry into null, which the next lines
		// map to the fallback.
		String s = MainActivity.screenStack != null && !MainActivity.screenStack.isEmpty() ? (String)MainActivity.screenStack.pop() : null;
		String s1;
		if (s == null)
			s1 = "main screen";
		else
			s1 = s;
		((MainActivity) equipmentScreen.context).setScreen(s1);
		super.touchUp(inputevent, x, y, i, j);
	}
}
