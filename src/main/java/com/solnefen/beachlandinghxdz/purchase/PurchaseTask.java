/*
 * Runnable posted to the UI thread that places one order, taking the pay code and coin amount text
 * from ProductCatalog at one index that must lie within the arrays.
 */
package com.solnefen.beachlandinghxdz.purchase;

final class PurchaseTask implements Runnable {
	private final int productIndex;
	final PurchaseManager outer;

	PurchaseTask(PurchaseManager purchaseManager, int productIndex) {
		this.outer = purchaseManager;
		this.productIndex = productIndex;
	}

	@Override
	public final void run() {
		this.outer.purchase.smsOrder(this.outer.context,
				ProductCatalog.productCodes[this.productIndex],
				this.outer.listener, ProductCatalog.coinAmountTexts[this.productIndex]);
	}
}
