/*
 * Coin prices indexed by item row, rows 0 to 3 for weapons and 4 to 6 for bombs: unlockCosts gives
 * level 0, upgradeCosts[row][level - 1] levels 1 to 5.
 */
package com.solnefen.beachlandinghxdz.data;

public final class UpgradeCosts {
	public static final int[] unlockCosts = { 0, 10000, 30000, 50000, 80000,
			120000, 180000 };
	public static final int[][] upgradeCosts = {
			{ 1000, 2000, 3000, 4000, 5000 }, { 3000, 4000, 5000, 6000, 7000 },
			{ 5000, 6000, 7000, 8000, 9000 }, { 7000, 8000, 9000, 10000, 11000 },
			{ 8000, 10000, 13000, 17000, 22000 },
			{ 11000, 13000, 16000, 20000, 25000 },
			{ 15000, 20000, 27000, 35000, 50000 } };
}
