/*
 * Parallel tables of coin packs: one index selects the pay code, the amount as text, and the
 * amount as an int.
 */
package com.solnefen.beachlandinghxdz.purchase;

public final class ProductCatalog {
	public static final String[] productCodes = new String[] {
		"YOUR_PAYCODE_01",
		"YOUR_PAYCODE_02",
		"YOUR_PAYCODE_03",
		"YOUR_PAYCODE_04",
		"YOUR_PAYCODE_05"
		};

		public static final String[] coinAmountTexts = new String[] {
		"10000",
		"50000",
		"120000",
		"300000",
		"560000"
		};

	public static final int[] coinAmounts = new int[]{10000, 50000, 120000, 300000, 560000};
}
