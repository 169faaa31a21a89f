/*
 * Handles the buy-coins choice in the equipment confirmation dialog. It picks a coin product from
 * the shortfall between price and coins, starts a purchase order for it, and closes the dialog.
 */
package com.solnefen.beachlandinghxdz.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.solnefen.beachlandinghxdz.purchase.ProductCatalog;
import com.solnefen.beachlandinghxdz.purchase.PurchaseManager;

final class LevelSelectClickListener extends ClickListener {
	
	final EquipmentScreen equipmentScreen;
	
	/* package */ LevelSelectClickListener(EquipmentScreen equipmentscreen) {
		super();
		equipmentScreen = equipmentscreen;
	}

	@Override
	public final boolean touchDown(InputEvent inputevent, float f, float f1, int i, int j) {
		return true;
	}

	@Override
	public final void touchUp(InputEvent inputevent, float f, float f1, int i, int j) {
		// pick the first product that covers the missing amount, else the last one
		int k = 0;
		do {
			// If no amount covers the shortfall, the index is fixed at 3.
			if (k >= ProductCatalog.coinAmounts.length) {
				k = 3;
				break;
			}
			// Shortfall is price minus coins. For example, a price of 500 with 200 coins needs
			// 300, so the first entry of at least 300 is chosen.
			if (equipmentScreen.price - equipmentScreen.coins <= ProductCatalog.coinAmounts[k])
				break;
			k++;
		} while (true);
		PurchaseManager.getInstance().startOrder(k);
		equipmentScreen.confirmDialog.hide();
		super.touchUp(inputevent, f, f1, i, j);
	}
}
