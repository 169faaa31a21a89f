/*
 * Click listener that starts a purchase order when a touch on its actor is released, using the
 * fixed charge point passed as the level argument.
 */
package com.solnefen.beachlandinghxdz.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.solnefen.beachlandinghxdz.purchase.PurchaseManager;

final class LevelButtonListener extends ClickListener {
	final ShopScreen screen;
	private final int chargePoint;
	
	LevelButtonListener(ShopScreen screen, int button, int level) {
		super(button);
		this.screen = screen;
		this.chargePoint = level;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		// Returning true claims the touch, so this listener receives the matching touchUp.
		return true;
	}
	
	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		// No hit check comes first, so the order starts on every release of a claimed touch.
		PurchaseManager.getInstance().startOrder(this.chargePoint);
		super.touchUp(event, x, y, pointer, button);
	}

}
