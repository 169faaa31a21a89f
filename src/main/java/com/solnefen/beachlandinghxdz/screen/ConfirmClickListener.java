/*
 * Closes the equipment screen's confirmation dialog when a touch on the actor is released.
 * touchDown returns true so that scene2d also delivers the touchUp. The dialog is hidden even for
 * a cancelled touch.
 */
package com.solnefen.beachlandinghxdz.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ConfirmClickListener extends ClickListener {
	
	final EquipmentScreen equipmentScreen;
	
	/* package */ ConfirmClickListener(EquipmentScreen equipmentscreen) {
		super();
		equipmentScreen = equipmentscreen;
	}

	@Override
	public final boolean touchDown(InputEvent inputevent, float f, float f1, int i, int j) {
		return true;
	}

	@Override
	public final void touchUp(InputEvent inputevent, float f, float f1, int i, int j) {
        equipmentScreen.confirmDialog.hide();
		super.touchUp(inputevent, f, f1, i, j);
	}
}
