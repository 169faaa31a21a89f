/*
 * Drives the equipment screen through the simulated Device and checks what ends up stored. Most
 * tests write coins and experience to prefs, open the screen from the main menu, then tap buttons
 * or call the screen's static buy routine directly. Each check reads back the coin pref, the coin
 * label's digits, the top popup's background and the gun and cannon rows through GunState or
 * EquipSnapshot. The coin, window, label and message readers are shared from ShopJobsTest.
 * SMSPurchase only credits ordered coins while its pay-for-test switch is on.
 */
package com.solnefen.beachlandinghxdz.screen;

import static com.solnefen.beachlandinghxdz.screen.ShopJobsTest.digits;
import static com.solnefen.beachlandinghxdz.screen.ShopJobsTest.message;
import static com.solnefen.beachlandinghxdz.screen.ShopJobsTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Instrumentation;
import android.view.MotionEvent;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.solnefen.beachlandinghxdz.Device;
import com.solnefen.beachlandinghxdz.MainActivity;
import com.solnefen.beachlandinghxdz.actor2.BadgeImage;
import com.solnefen.beachlandinghxdz.data.UpgradeCosts;
import com.solnefen.beachlandinghxdz.database.EquipSnapshot;
import com.solnefen.beachlandinghxdz.database.GunState;
import com.solnefen.beachlandinghxdz.resource.PrefsHelper;
import com.umeng.analytics.c;

import java.util.ArrayList;
import java.util.List;

import mm.sms.purchasesdk.SMSPurchase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 39 (equipment), 42 (analytics sessions), 44 (what is stored survives a restart). */
@RunWith(RobolectricTestRunner.class)
public class EquipmentJobsTest {
	private Device device;
	private EquipmentScreen screen;

	/**
	 * The screen stack and the selected shop item are statics that outlive a test, so each test
	 * starts from empty history and no selection.
	 */
	@Before
	public void reset() {
		MainActivity.screenStack.clear();
		ShopScreen.selectedItem = -1;
	}

	@After
	public void unpay() {
		// Turns payment off again so a test that enabled it cannot make a later test's orders
		// succeed.
		SMSPurchase.setPayForTest(false);
	}

	@Test
	public void gunIsBoughtUpgradedAndEquipped() {
		// 14000 coins: the buy leaves 4000 and the upgrade leaves 1000. A stored gun value is id
		// times 100 plus level, so 1101 is gun 11 at level 1 and 1102 is the same gun after the
		// upgrade.
		open(14000, 0);
		device.tap(320, 284);
		device.tap("zhuangbei_buy_up");
		assertEquals(4000, coins());
		assertEquals("4000", digits(screen.coinLabel));
		assertEquals("buy_success", window());
		assertEquals(1101, new GunState(device.activity).getGun11());
		assertEquals(11, new GunState(device.activity).getUsedGunId());
		device.tap("zhuangbei_upgrade_up");
		assertEquals(1000, coins());
		assertEquals("upgrade_success", window());
		assertEquals(1102, new GunState(device.activity).getGun11());
		// Equipping an owned gun costs nothing: the used id switches to 10 while the coins stay as
		// they were.
		device.tap(105, 284); // near the first slot's left edge
		assertEquals(10, new GunState(device.activity).getUsedGunId());
	}

	@Test
	public void cannonBuyGivesShellsAndShortUpgradeOrdersCoins() {
		// 80000 coins exactly pay for this cannon, leaving 0. The purchase also equips it and
		// grants 50 shells.
		open(80000, 0);
		device.tap(212, 440);
		device.tap(162, 284);
		device.tap("zhuangbei_buy_up");
		assertEquals(0, coins());
		GunState row = new GunState(device.activity);
		assertEquals(1401, row.getCannon14());
		assertEquals(14, row.getUsedCannonId());
		assertEquals(50, row.getCannonBullet());
		// Gives the buy_success popup time to close, so the next window read sees the shortfall
		// dialog.
		device.waitSeconds(2);
		device.tap("zhuangbei_upgrade_up");
		// The upgrade costs 8000 and the balance is 0, so the shortfall dialog opens instead of
		// upgrading.
		assertEquals("升级失败，升级需要8000金币，您当前金币数为0，请点击确定进行购买。", message(device));
		device.tap("dialog_cancel_up");
		assertNull(window());
		// Reopens the dialog with payment still off, then turns payment on just before OK. An 8000
		// shortfall orders the 10000 product, so the balance becomes 10000 but the cannon stays at
		// level 1.
		device.tap("zhuangbei_upgrade_up");
		SMSPurchase.setPayForTest(true);
		device.tap("dialog_sure_up");
		assertNull(window());
		assertEquals(10000, coins());
		assertEquals("10000", digits(screen.coinLabel));
		assertEquals(1401, new GunState(device.activity).getCannon14());
	}

	@Test
	public void ranksShowReachedFromExperienceAndBackReturns() {
		// 5000 experience against 123 coins tells the two apart. On the rank tab the label shows
		// the experience.
		open(123, 5000);
		device.tap(312, 440);
		assertEquals("5000", digits(screen.coinLabel));
		assertTrue(shows(device, "jingyan"));
		List<String> drawn = new ArrayList<String>();
		// A batch that only records region names shows whether a badge draws the reached tag,
		// without rendering anything.
		SpriteBatch batch = new SpriteBatch() {
			@Override
			public void draw(TextureRegion region, float x, float y, float width, float height) {
				drawn.add(Device.name(region));
			}
		};
		batch.begin();
		StringBuilder reached = new StringBuilder();
		// Appends one digit per shown BadgeImage in display order: 1 if it drew
		// zhuangbei_junxian_tag, 0 if not. At 5000 experience only the first three ranks are
		// reached.
		device.shown().stream().filter(s -> s.actor() instanceof BadgeImage).forEach(s -> {
			drawn.clear();
			s.actor().draw(batch, 1);
			reached.append(drawn.contains("zhuangbei_junxian_tag") ? 1 : 0);
		});
		batch.end();
		assertEquals("11100000000000", reached.toString());
		// Pressing a badge must hit the badge itself and must not leave the screen. The back
		// button then returns to the main menu.
		device.touch(MotionEvent.ACTION_DOWN, 66, 250); // near the first badge's left edge
		assertTrue(device.stage().hit(66, 250, true) instanceof BadgeImage);
		device.touch(MotionEvent.ACTION_UP, 66, 250);
		device.tap("all_button_back_up");
		assertEquals("main screen", MainActivity.currentScreen);
		assertTrue(device.screen() instanceof MainMenuScreen);
	}

	@Test
	public void levelsCostUnlockThenUpgradePricesUpToSix() {
		open(0, 0);
		// For each weapon, level 0 costs unlockCosts[row] and level n costs
		// upgradeCosts[row][n-1]. Setting coins to exactly that cost means every step must end at
		// 0.
		int[][] weapons = { { 0, 103, 3 }, { 1, 202, 6 } }; // tab, slot, row of UpgradeCosts
		for (int[] w : weapons) {
			screen.currentTab = w[0];
			EquipmentScreen.selectedMachine = EquipmentScreen.selectedCannon = w[1];
			for (int level = 0; level < 6; level++) {
				screen.coins = level == 0 ? UpgradeCosts.unlockCosts[w[2]] : UpgradeCosts.upgradeCosts[w[2]][level - 1];
				EquipmentScreen.buySelectedItem(screen);
				assertEquals(0, coins());
				GunState row = new GunState(device.activity);
				// The last two digits hold the level, so after six steps the stored value ends in
				// 06, for example 1306 for gun 13.
				assertEquals(level + 1, (w[0] == 0 ? row.getGun13() : row.getCannon16()) % 100);
			}
			// One frame lets the screen refresh its buttons. At level 6 neither a buy nor an
			// upgrade button remains.
			device.frames(1);
			assertFalse(shows(device, "zhuangbei_(buy|upgrade)_up"));
		}
	}

	@Test
	public void shortfallOrdersSmallestCoveringProduct() {
		open(0, 0);
		SMSPurchase.setPayForTest(true);
		// 10000 is covered by the 10000 product and 10001 needs the 50000 one. 560001 gets 300000,
		// the product ordered when none covers the shortfall.
		int[][] cases = { { 10000, 10000 }, { 10001, 50000 }, { 560001, 300000 } }; // shortfall, coins credited
		for (int[] c : cases) {
			// The pref and the screen's own count are both zeroed each round, so one case's credit
			// does not carry into the next.
			PrefsHelper.getPrefs(device.activity).edit().putInt("coin", 0).commit();
			screen.coins = 0;
			screen.price = c[0];
			new LevelSelectClickListener(screen).touchUp(null, 0, 0, 0, 0);
			assertEquals(c[1], coins());
		}
	}

	@Test
	public void storedGameIsReadBackAfterRestart() {
		// 20000 coins: the gun costs 10000 and the zhanzheng1 item costs 4000, which leaves 6000
		// and one blood pack to survive the restart.
		open(20000, 0);
		device.tap(320, 284);
		device.tap("zhuangbei_buy_up");
		device.tap("all_button_back_up");
		device.tap("mainbg_button_shop_up");
		device.tap(314, 440);
		device.tap("shopbg_zhanzheng1");
		device.tap("shop_buy_up");
		device.restart();
		// The screen stack is static and survives the restart, so it is cleared before reopening.
		MainActivity.screenStack.clear();
		// -1 leaves the prefs as the earlier run stored them.
		open(-1, -1);
		assertEquals("6000", digits(screen.coinLabel));
		assertEquals(101, EquipmentScreen.selectedMachine);
		assertTrue(shows(device, "zhuangbei_upgrade_up"));
		device.tap("all_button_back_up");
		device.tap("mainbg_button_shop_up");
		assertEquals("6000", digits(device.activity.shopScreen.coinLabel));
		assertEquals(1, new EquipSnapshot(device.activity).getBloodPack());
	}

	@Test
	public void pauseAndResumeReachAnalytics() {
		device = Device.start();
		// Drops the session calls made during startup, so only the pause and the resume are
		// compared.
		c.sessions.clear();
		new Instrumentation().callActivityOnPause(device.activity);
		new Instrumentation().callActivityOnResume(device.activity);
		assertEquals(List.of(c.PAUSE, c.RESUME), c.sessions);
	}

	/** Starts the game with these coins and experience (unless -1: as stored) and opens the equipment. */
	private void open(int coins, int experience) {
		device = Device.start();
		// Coins and experience are written together, and only when coins is not negative. The 5.2
		// second wait runs past the splash before the menu button is tapped.
		if (coins >= 0) PrefsHelper.getPrefs(device.activity).edit().putInt("coin", coins).putInt("experiences_total", experience).commit();
		device.waitSeconds(5.2f);
		device.tap("mainbg_button_zhuangbei_up");
		screen = (EquipmentScreen)device.screen();
	}

	private int coins() {
		return ShopJobsTest.coins(device);
	}

	private String window() {
		return ShopJobsTest.window(device);
	}
}
