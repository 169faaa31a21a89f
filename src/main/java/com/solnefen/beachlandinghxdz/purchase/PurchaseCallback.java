/*
 * Receives purchase results: a failure reason, or the bought product's index.
 */
package com.solnefen.beachlandinghxdz.purchase;

public interface PurchaseCallback {
	public void onFailed(String reason);
	public void onPurchased(int index);
}
