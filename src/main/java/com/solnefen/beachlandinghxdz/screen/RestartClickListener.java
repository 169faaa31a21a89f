/*
 * On every release, cancelled or not, calls EquipmentScreen.buySelectedItem on its screen and then
 * lets ClickListener finish the touch. It behaves the same as ResetClickListener.
 */
package com.solnefen.beachlandinghxdz.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class RestartClickListener extends ClickListener {
	
	final EquipmentScreen equipmentScreen;
	
	/* package */ RestartClickListener(EquipmentScreen equipmentscreen) {
		super();
		equipmentScreen = equipmentscreen;
	}

	@Override
	public final boolean touchDown(InputEvent inputevent, float f, float f1, int i, int j) {
		return true;
	}

	@Override
	public final void touchUp(InputEvent inputevent, float f, float f1, int i, int j) {
		EquipmentScreen.buySelectedItem(equipmentScreen);
		super.touchUp(inputevent, f, f1, i, j);
	}
}
