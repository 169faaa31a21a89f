/*
 * Builds the two-line unlock or upgrade text for a weapon or bomb: the price comes from
 * UpgradeCosts, is shortened by formatNumber to ten-thousands or thousands, and is joined with
 * stats from GameConfig for the current and next level.
 */
package com.solnefen.beachlandinghxdz.data;

public final class UpgradeText {
	// Divides and keeps at most one decimal place
	private static String formatNumber(float value, int divisor) {
		float localFloat = value / divisor;
		int intPart = (int) localFloat;

		// Keeps a whole number when the fraction is under 0.001; otherwise truncates, not rounds,
		// to one decimal: 12345 / 10000 = 1.2345 gives "1.2", while 30000 / 10000 gives "3".
		if (localFloat - intPart < 0.001f) {
			return new StringBuilder(String.valueOf(intPart)).toString();
		}
		int scaled = (int) (localFloat * 10);
		return new StringBuilder(String.valueOf(scaled * 1.0f / 10.0f)).toString();
	}

	/**
	 * Valid for level 0 to 6 and id 0 to 3; level 6 means maxed, and any level above 6 or below 0
	 * indexes past the tables and throws.
	 */
	public static String getUpgradeDescription(int id, int level) {
		String unlockOrUpgradeCost = "";
		String updatedMessage = "";
		int priceType = 0;
		if (level == 0) {
			priceType = UpgradeCosts.unlockCosts[id];
		} else if (level < 6) {
			priceType = UpgradeCosts.upgradeCosts[id][level - 1];
		}
		float priceScale = priceType * 1.0f;
		String priceTypeDescription;
		// Example: upgrading id 3 from level 4 costs 10000, shown as "1万"; id 0 at level 1 costs
		// 1000, shown as "1千".
		if (priceType >= 10000) {
			priceTypeDescription = String
					.valueOf(formatNumber(priceScale, 10000)) + "万";
		} else {
			priceTypeDescription = String
					.valueOf(formatNumber(priceScale, 1000)) + "千";
		}
		if (level == 0) {
			updatedMessage = "攻击力"
					+ GameConfig.statTable[id][level][0]
					+ ",弹匣容量"
					+ GameConfig.statTable[id][level][1]
					+ ",解锁需要"
					+ priceTypeDescription +"金币";
		} else if (level < 6) {
			// Levels 1 to 5 show the stats at level - 1 as the current state and the stats at
			// level as the result.
			updatedMessage = "升级前："
					+ "攻击力"
					+ GameConfig.statTable[id][level - 1][0]
					+ ",弹匣容量"
					+ GameConfig.statTable[id][level - 1][1];

			unlockOrUpgradeCost = "升级后："
					+ "攻击力"
					+ GameConfig.statTable[id][level][0]
					+ ",弹匣容量"
					+ GameConfig.statTable[id][level][1]
					+ ",需要"
					+ priceTypeDescription + "金币";
		} else {
			updatedMessage = "当前已是最高等级,"
					+ "攻击力"
					+ GameConfig.statTable[id][level - 1][0]
					+ ",弹匣容量"
					+ GameConfig.statTable[id][level - 1][1];
		}
		// The second line is empty except for levels 1 to 5, so other levels end with a bare
		// newline.
		return new StringBuilder(String.valueOf(updatedMessage)).append("\n").append(
				unlockOrUpgradeCost).toString();
	}

	public static String getBombUpgradeDescription(int id, int level) {
		String unlockOrUpgradeCost = "";
		String updatedMessage = "";
		int priceType = 0;
		if (level == 0) {
			// Bomb ids 0 to 2 map to cost rows 4 to 6.
			priceType = UpgradeCosts.unlockCosts[(id + 4)];
		} else if (level < 6) {
			priceType = UpgradeCosts.upgradeCosts[(id + 4)][(level - 1)];
		}
		float priceScale = priceType * 1.0f;
		String priceTypeDescription ;
		if (priceType >= 10000) {
			priceTypeDescription = new StringBuilder(String
					.valueOf(formatNumber(priceScale, 10000))).append("万").toString();
		} else {
			priceTypeDescription = new StringBuilder(String
					.valueOf(formatNumber(priceScale, 1000))).append("千").toString();
		}
		if (level == 0) {
			updatedMessage = "攻击力"
					+ GameConfig.bombStatTable[id][level][0]
					+ ",爆炸范围"
					+ GameConfig.bombStatTable[id][level][2]
					+ ",解锁需要"
					+ priceTypeDescription +"金币";
		} else if (level < 6) {
			updatedMessage = "升级前："
					+ "攻击力"
					+ GameConfig.bombStatTable[id][level - 1][0]
					+ ",爆炸范围"
					+ GameConfig.bombStatTable[id][level - 1][2];

			unlockOrUpgradeCost = "升级后："
					+ "攻击力"
					+ GameConfig.bombStatTable[id][level][0]
					+ ",爆炸范围"
					+ GameConfig.bombStatTable[id][level][2]
					+ ",需要"
					+ priceTypeDescription + "金币";
		} else {
			updatedMessage = "当前已是最高等级,"
					+ "攻击力"
					+ GameConfig.bombStatTable[id][level - 1][0]
					+ ",爆炸范围"
					+ GameConfig.bombStatTable[id][level - 1][2];
		}
		return new StringBuilder(String.valueOf(updatedMessage)).append("\n").append(
				unlockOrUpgradeCost).toString();
	}
}
