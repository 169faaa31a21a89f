/*
 * Refresh callback given to each role card: it shows the purchase-success popup on the role
 * screen's current stage and reloads the coin display.
 */
package com.solnefen.beachlandinghxdz.screen;

import com.solnefen.beachlandinghxdz.Refreshable;

final class RoleRefreshListener implements Refreshable {
	final RoleScreen roleScreen;
	
	RoleRefreshListener(RoleScreen roleScreen) {
		this.roleScreen = roleScreen;
	}

	@Override
	public void refresh() {
		this.roleScreen.buySuccessPopup.show(this.roleScreen.stage);
		this.roleScreen.refreshCoins();
	}
	
}
