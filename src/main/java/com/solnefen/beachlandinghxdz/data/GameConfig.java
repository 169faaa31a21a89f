/*
 * Holds screen size, scale factors and fixed game tables as static fields; updateScreenMetrics
 * overwrites the 480x800 defaults from the device display, and UpgradeText reads statTable and
 * bombStatTable.
 */
package com.solnefen.beachlandinghxdz.data;

import android.app.Activity;
import android.util.DisplayMetrics;

public final class GameConfig {
	public static int screenHeight = 800;
	public static int screenWidth = 480;
	/**
	 * Both stay 1 until updateScreenMetrics runs; they scale the 480x800 reference size to the
	 * real screen.
	 */
	public static float heightScale=1;
	public static float widthScale=1;
	
	public static final int[] rankExpThresholds = { 1000, 2500, 5000, 10000, 18000,
			30000, 50000, 80000, 150000, 300000, 800000, 1500000, 3500000,
			8000000 };
	public static final int[] threeTierPrices = { 20000, 60000, 100000 };
	public static final int[] rewardAmounts = { 4000, 2000, 5000, 10000, 50000,
			100000, 150000, 250000, 350000 };
	public static final int[] bonusAmounts = { 48000, 100000, 128000 };

	public static final int[] coinPackPrices = { 1, 4, 8, 18, 28 };
	public static final String[] messages = {
			"欢迎来到战场,新的战争一触即发,敌人正派遣几个连的军队攻打我方,赶紧拿起你手中的机枪,毁灭这些鬼子的阴谋吧。",
			"在你的英勇奋战下,我军取得第一轮胜利,不过敌军正派遣更强大的武力支援。马上升级你的武器,才能摧毁敌军的计划。",
			"胜利永远属于正义的一方,鬼子再一次倒在你的枪口下,你的英勇已经彻底惹怒了鬼子,新一轮更大规模的战斗即将打响。",
			"上一战,胜利来之不易,敌军被打退了,我方损失很严重,马上升级你的武器,提升战斗力吧。下一战,我们不容有失。",
			"不想当将军的士兵不是好士兵,能战斗到这里,我们坚信你已经是一个合格的士兵,但对于你,真正的战斗才刚开始。",
			"战斗已经到了水深火热的阶段,敌军被你一次次击退,已经无比的愤怒了。这一战,坚持住,士兵。",
			"你再一次证明了你的超强战斗力,好样的。敌军已经溃败的很惨重,但殊死一战,在所难免。",
			"击退了无数次敌军的进攻,现在敌军已经明显狗急跳墙了,敌方正准备发起最后一攻,能否留名千古就看这一战了。" };
	/**
	 * Indexed [weapon id][level 0..5]; UpgradeText reads entry 0 as attack and entry 1 as magazine
	 * capacity.
	 */
	public static final int[][][] statTable = {
			{ { 60, 50 }, { 65, 100 }, { 70, 150 }, { 75, 200 }, { 80, 250 },
					{ 85, 300 } },
			{ { 90, 50 }, { 95, 100 }, { 100, 150 }, { 105, 200 },
					{ 110, 250 }, { 115, 300 } },
			{ { 120, 50 }, { 125, 100 }, { 130, 150 }, { 135, 200 },
					{ 140, 250 }, { 145, 300 } },
			{ { 150, 50 }, { 155, 100 }, { 160, 150 }, { 165, 200 },
					{ 170, 250 }, { 175, 300 } } };
	/**
	 * Indexed [bomb id][level 0..5]; UpgradeText reads only entries 0 and 2, shown as attack and
	 * blast range.
	 */
	public static final int[][][] bombStatTable = {
			{ { 50, 30, 40 }, { 55, 35, 40 }, { 60, 40, 40 }, { 65, 45, 45 },
					{ 70, 50, 45 }, { 75, 55, 45 } },
			{ { 75, 30, 50 }, { 80, 35, 50 }, { 85, 40, 50 }, { 90, 45, 55 },
					{ 95, 50, 55 }, { 100, 55, 55 } },
			{ { 100, 30, 60 }, { 105, 35, 60 }, { 110, 40, 60 },
					{ 115, 45, 65 }, { 120, 50, 65 }, { 125, 55, 65 } } };
	public static final int[] scoreSteps = { 1000, 2000, 3000, 4000, 5000,
			6000, 7000, 8000 };

	public static void updateScreenMetrics(Activity activity) {
		DisplayMetrics screenDM = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(screenDM);
		// These locals shadow the static fields, hence the class-qualified writes below.
		int screenWidth = screenDM.widthPixels;
		int screenHeight = screenDM.heightPixels;
		
		// The longer side is always stored as the height
		if (screenWidth >= screenHeight) {
			int swap = screenWidth;
			screenWidth = screenHeight;
			screenHeight = swap;
		}
		GameConfig.screenHeight = screenHeight;
		GameConfig.screenWidth = screenWidth;
		// Float divisors keep the fraction: a 1280x720 landscape display is swapped to 720 wide
		// and 1280 high, giving heightScale 1.6 and widthScale 1.5.
		GameConfig.heightScale=screenHeight/800f;
		GameConfig.widthScale=screenWidth/480f;
	}
}
