/*
 * On release, picks the first charge point whose coin amount covers the gap between the item cost
 * and the player's coins, starts that order and closes the dialog.
 */
package com.solnefen.beachlandinghxdz.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.solnefen.beachlandinghxdz.purchase.ProductCatalog;
import com.solnefen.beachlandinghxdz.purchase.PurchaseManager;

final class ResultRateListener extends ClickListener {
	final ShopScreen screen;
	
	ResultRateListener(ShopScreen screen) {
		this.screen = screen;
	}
	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		return true;
	}
	
	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		// Index 3 is used when no amount covers the gap; for example, cost 500 with 200 coins
		// leaves a gap of 300, which picks the first entry of coinAmounts that is 300 or more, and
		// a gap of zero or less matches the first entry at or above it.
		int chargeCodePos = 3;
		for (int codePos = 0; codePos < ProductCatalog.coinAmounts.length; codePos++) {
			if (this.screen.itemCost - this.screen.coinCount <= ProductCatalog.coinAmounts[codePos]) {
				chargeCodePos = codePos;
				break;
			}
		}
		PurchaseManager.getInstance().startOrder(chargeCodePos);
		this.screen.dialog.hide();
		super.touchUp(event, x, y, pointer, button);
	}

}
