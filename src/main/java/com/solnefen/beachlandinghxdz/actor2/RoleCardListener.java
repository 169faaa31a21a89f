/*
 * Handles taps on a RoleCard. An unlocked role is selected and the game moves to the mode screen.
 * A locked role is either bought with stored coins or starts a coin purchase order.
 */
package com.solnefen.beachlandinghxdz.actor2;

import android.content.SharedPreferences;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.solnefen.beachlandinghxdz.MainActivity;
import com.solnefen.beachlandinghxdz.purchase.ProductCatalog;
import com.solnefen.beachlandinghxdz.purchase.PurchaseManager;
import com.solnefen.beachlandinghxdz.resource.StatsFactory;

final class RoleCardListener extends ClickListener {

	final RoleCard card;

	private final int roleIndex;

	RoleCardListener(RoleCard card, int roleIndex) {
		this.card = card;
		this.roleIndex = roleIndex;
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y,
			int pointer, int button) {
		// Claiming the touch here is what makes touchUp get called for this card.
		return true;
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {
		// The hit test uses the card's size against the event coordinates, which are local to the
		// card, with the lower and left edges excluded.
		if (x > 0 && x <= card.getWidth()) {
			if (y > 0 && y <= card.getHeight()) {
				card.pressed = !card.pressed;

				if (card.isUnlocked()) {
					((MainActivity) card.context).roleScreen.deselectOthers(roleIndex);
					StatsFactory.selectedRole = roleIndex;
					MainActivity.screenStack.push("role screen");
					((MainActivity) card.context).setScreen("mode screen");
				} else {
					// Coins are reread from preferences on every tap and default to 0 when none
					// are stored.
					card.coin = card.prefs.getInt("coin", 0);

					if (card.coin < card.price) {

						boolean ordered = false;
						// Picks the first coin pack that covers the shortfall. For example, with
						// 30000 coins and a 50000 price, it takes the first entry of at least
						// 20000. If no pack is large enough, order 2 is started instead.
						for (int i = 0; i < ProductCatalog.coinAmounts.length; i++) {
							if (card.coin + ProductCatalog.coinAmounts[i] >= card.price) {
								PurchaseManager.getInstance().startOrder(i);
								ordered = true;
								break;
							}
						}
						if (!ordered) {
							// 发出充钱信号
							PurchaseManager.getInstance().startOrder(2);
						}
					} else {
						switch (card.role) {
						case 0:
							card.database.unlockFirstRole();
							break;
						case 1:
							card.database.unlockSecondRole();
							break;
						case 2:
							card.database.unlockThirdRole();
							break;
						case 3:
							card.database.unlockFourthRole();
							break;
						case 4:
							card.database.unlockFifthRole();
							break;
						default:
							break;
						}

						// The unlock flag is saved before the coins are deducted and committed.
						// After that the listener, if one is set, is asked to refresh.
						card.database.save();

						card.coin -= card.price;
						SharedPreferences.Editor editor = card.prefs.edit();
						editor.putInt("coin", card.coin);
						editor.commit();

						if (card.listener != null) {
							card.listener.refresh();
						}
					}
				}
			}
		}

		// Calling the superclass last lets ClickListener finish its own touch-up handling.
		super.touchUp(event, x, y, pointer, button);
	}

}
