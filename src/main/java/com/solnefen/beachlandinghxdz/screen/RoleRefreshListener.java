package com.solnefen.beachlandinghxdz.screen;

import com.solnefen.beachlandinghxdz.Refreshable;

final class RoleRefreshListener implements Refreshable {
	final RoleScreen roleScreen;
	
	RoleRefreshListener(RoleScreen roleScreen) {
		this.roleScreen = roleScreen;
	}

	@Override
	public void onRefresh() {
		this.roleScreen.roleAnimation.play(this.roleScreen.stage);
		this.roleScreen.refreshCoins();
	}
	
}
