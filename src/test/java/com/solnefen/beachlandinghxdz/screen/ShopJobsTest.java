/*
 * Drives the shop through the simulated Device: coin orders by SMS, the priced cards on each tab,
 * buying and equipping items, the shortfall dialog, how the dialog lays out its text, a price and
 * grant table for every item, and which coin product a shortfall orders. It also holds the static
 * readers that EquipmentJobsTest imports. These read the coin pref, test actor names against a
 * regex, find the top window's background and read the dialog text and label digits. Private actor
 * fields are read by reflection through the field helper. Payment is turned on only where an order
 * should succeed and is reset after each test.
 */
package com.solnefen.beachlandinghxdz.screen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.solnefen.beachlandinghxdz.Device;
import com.solnefen.beachlandinghxdz.MainActivity;
import com.solnefen.beachlandinghxdz.actor2.WrappedLabelActor;
import com.solnefen.beachlandinghxdz.database.EquipSnapshot;
import com.solnefen.beachlandinghxdz.resource.PrefsHelper;
import com.solnefen.beachlandinghxdz.widget.ConfirmDialog;
import com.solnefen.beachlandinghxdz.widget.SkillCell;

import java.lang.reflect.Field;
import java.util.stream.Collectors;

import mm.sms.purchasesdk.SMSPurchase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 37, 38, 41: the shop's coin orders, tabs, equip, buy, shortfall dialog and back. */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {
	private Device device;
	private ShopScreen shop;

	@Before
	public void reset() {
		MainActivity.screenStack.clear();
		// The screen stack and the selected item are statics, so they are reset to keep tests from
		// depending on one another.
		ShopScreen.selectedItem = -1;
	}

	@After
	public void unpay() {
		SMSPurchase.setPayForTest(false);
	}

	@Test
	public void coinCardOrdersCoinsBySms() {
		open(500);
		assertEquals("500", digits(shop.coinLabel));
		// With payment off, the tap changes nothing. Once it is on, the same card credits 50000,
		// turning 500 into 50500.
		device.tap("shopbg_coin2");
		assertEquals(500, coins());
		SMSPurchase.setPayForTest(true);
		device.tap("shopbg_coin2");
		assertEquals(50500, coins());
		assertEquals("50500", digits(shop.coinLabel));
	}

	@Test
	public void tabsShowPricedCardsAndBackReturns() {
		open(0);
		// Coin cards show their SMS prices and the other tabs show coin prices. Tabs are picked by
		// tapping at x 214, 314 and 414 along y 440.
		assertEquals("shopbg_coin1=1 shopbg_coin2=4 shopbg_coin3=8 shopbg_coin4=18 shopbg_coin5=28", cards());
		device.tap(214, 440);
		assertEquals("shopbg_jingyanka1=20000 shopbg_jingyanka2=60000 shopbg_jingyanka3=100000", cards());
		device.tap(314, 440);
		assertEquals("shopbg_zhanzheng1=4000 shopbg_zhanzheng8=2000 shopbg_zhanzheng9=5000 shopbg_zhanzheng2=10000 "
			+ "shopbg_zhanzheng3=50000 shopbg_zhanzheng4=100000 shopbg_zhanzheng5=150000 shopbg_zhanzheng6=250000 "
			+ "shopbg_zhanzheng7=350000", cards());
		device.tap(414, 440);
		assertEquals("shop_libao1=48000 shop_libao2=100000 shop_libao3=128000", cards());
		device.tap("all_button_back_up");
		assertEquals("main screen", MainActivity.currentScreen);
		assertTrue(device.screen() instanceof MainMenuScreen);
	}

	@Test
	public void buyGrantsStoresAndOwnedItemIsEquipped() {
		open(60000);
		device.tap(314, 440);
		// zhanzheng2 costs 10000, taking 60000 to 50000. It grants gun 11 at level 1 and equips
		// it, and its buy button disappears because it is now owned.
		device.tap("shopbg_zhanzheng2");
		device.tap("shop_buy_up");
		assertEquals(50000, coins());
		assertEquals("50000", digits(shop.coinLabel));
		assertEquals("buy_success", window());
		EquipSnapshot row = new EquipSnapshot(device.activity);
		assertEquals(1101, row.getGun11());
		assertEquals(11, row.getUsedGunId());
		assertFalse(shows(device, "shop_buy_up"));
		// zhanzheng3 takes the remaining 50000 and becomes the used gun 12.
		device.tap("shopbg_zhanzheng3");
		device.tap("shop_buy_up");
		assertEquals(0, coins());
		assertEquals(12, new EquipSnapshot(device.activity).getUsedGunId());
		device.waitSeconds(2);
		assertNull(window());
		// Tapping the owned zhanzheng2 equips gun 11 again without charging anything.
		device.tap("shopbg_zhanzheng2");
		assertEquals(11, new EquipSnapshot(device.activity).getUsedGunId());
	}

	@Test
	public void tooFewCoinsDialogCancelsOrOrdersCoins() {
		// 5000 coins against the 20000 card gives a shortfall of 15000.
		open(5000);
		device.tap(214, 440);
		device.tap("shopbg_jingyanka1");
		device.tap("shop_buy_up");
		assertEquals("dialog_bg", window());
		assertEquals("购买失败，购买该商品需要20000金币，您当前金币数为5000，请点击确定购买金币。", message(device));
		device.tap("dialog_cancel_up");
		assertNull(window());
		// The dialog is reopened with payment still off, and payment is turned on just before OK.
		device.tap("shop_buy_up");
		SMSPurchase.setPayForTest(true);
		device.tap("dialog_sure_up");
		assertNull(window());
		// The 15000 shortfall orders the 50000 product, so the balance becomes 55000. The
		// experience card itself is not bought.
		assertEquals(55000, coins());
		assertFalse(new EquipSnapshot(device.activity).hasDoubleExperienceCard());
	}

	@Test
	public void dialogLaysOutEachMessageAfresh() {
		open(0);
		String text = "Buy failed: this item costs 20000 coins and you have 5000 coins, tap OK to buy coins.";
		// The fresh dialog is the reference. The shop's dialog shows a short message between two
		// long ones, so any leftover line wrapping would make the layouts differ.
		ConfirmDialog fresh = new ConfirmDialog();
		fresh.setMessage(text);
		shop.dialog.setMessage(text);
		shop.dialog.setMessage("Not enough coins.");
		shop.dialog.show(device.stage());
		assertEquals("Not enough coins.", message(device));
		shop.dialog.setMessage(text);
		assertEquals(layout(fresh), layout(shop.dialog));
	}

	@Test
	public void everyItemIsGrantedForItsPrice() {
		open(0);
		// Each row is bought with exactly its price, so every purchase must leave 0 coins. Grants
		// are the differences between snapshots taken before and after each purchase.
		int[][] items = { // item, price, blood packs, shells, bombs
			{ 200, 20000, 0, 0, 0 }, { 201, 60000, 0, 0, 0 }, { 202, 100000, 0, 0, 0 }, { 300, 4000, 1, 0, 0 },
			{ 301, 2000, 0, 50, 0 }, { 302, 5000, 0, 0, 1 }, { 303, 10000, 0, 0, 0 }, { 304, 50000, 0, 0, 0 },
			{ 305, 100000, 0, 0, 0 }, { 306, 150000, 0, 50, 0 }, { 307, 250000, 0, 50, 0 }, { 308, 350000, 0, 50, 0 },
			{ 400, 48000, 10, 500, 0 }, { 401, 100000, 20, 1500, 0 }, { 402, 128000, 30, 2500, 0 } };
		for (int[] item : items) {
			EquipSnapshot before = new EquipSnapshot(device.activity);
			shop.coinCount = item[1];
			ShopScreen.selectedItem = item[0];
			ShopScreen.purchaseSelectedItem(shop);
			EquipSnapshot after = new EquipSnapshot(device.activity);
			assertEquals("coins left after " + item[0], 0, coins());
			assertArrayEquals("granted by " + item[0], new int[] { item[2], item[3], item[4] }, new int[] {
				after.getBloodPack() - before.getBloodPack(), after.getCannonBullet() - before.getCannonBullet(),
				after.getBomb() - before.getBomb() });
		}
		EquipSnapshot row = new EquipSnapshot(device.activity);
		// After the full table, all three experience cards and all six weapons are owned at level
		// 1. The last card and weapons bought in the table are the ones in use.
		assertTrue(row.hasDoubleExperienceCard() && row.hasTripleExperienceCard() && row.hasFourfoldExperienceCard());
		assertArrayEquals(new int[] { 4, 1101, 1201, 1301, 13, 1401, 1501, 1601, 16 }, new int[] { row.getUsedExperienceCard(),
			row.getGun11(), row.getGun12(), row.getGun13(), row.getUsedGunId(), row.getCannon14(), row.getCannon15(),
			row.getCannon16(), row.getUsedCannonId() });
	}

	@Test
	public void dialogOrdersSmallestProductCoveringShortfall() {
		open(0);
		SMSPurchase.setPayForTest(true);
		// Same cases as the equipment screen's: the smallest product that covers the shortfall,
		// and 300000 once the shortfall exceeds what any covering rule finds.
		int[][] cases = { { 10000, 10000 }, { 10001, 50000 }, { 560001, 300000 } }; // shortfall, coins credited
		for (int[] c : cases) {
			// Both the pref and the shop's own count are zeroed, so each case starts from 0 coins.
			PrefsHelper.getPrefs(device.activity).edit().putInt("coin", 0).commit();
			shop.coinCount = 0;
			shop.itemCost = c[0];
			new ResultRateListener(shop).touchUp(null, 0, 0, 0, 0);
			assertEquals(c[1], coins());
		}
	}

	private void open(int coins) {
		device = Device.start();
		PrefsHelper.getPrefs(device.activity).edit().putInt("coin", coins).commit();
		device.waitSeconds(5.2f);
		device.tap("mainbg_button_shop_up");
		shop = device.activity.shopScreen;
	}

	private int coins() {
		return coins(device);
	}

	private String window() {
		return window(device);
	}

	static int coins(Device device) {
		// Returns -1 when the coin pref was never written.
		return PrefsHelper.getPrefs(device.activity).getInt("coin", -1);
	}

	static boolean shows(Device device, String what) {
		// The name is matched as a regex, so one call can test several names, as in
		// zhuangbei_(buy|upgrade)_up.
		return device.shown().stream().anyMatch(s -> s.what().matches(what));
	}

	/** The background of the top window (success popup or shortfall dialog), or null. */
	static String window(Device device) {
		// Keeps the last shown Window, which is the one on top. Returns null when no window is
		// open.
		return device.shown().stream().filter(s -> s.actor() instanceof Window)
			.map(s -> Device.name(((Window)s.actor()).getStyle().background)).reduce((a, b) -> b).orElse(null);
	}

	private String cards() {
		// Joins each SkillCell's name and its private text as name=text, separated by spaces.
		return device.shown().stream().filter(s -> s.actor() instanceof SkillCell)
			.map(s -> s.what() + "=" + field(s.actor(), SkillCell.class, "text")).collect(Collectors.joining(" "));
	}

	/** The text of the shown dialog (its first line and the wrapped rest). */
	static String message(Device device) {
		Object box = device.shown().stream().filter(s -> s.actor() instanceof WrappedLabelActor).findFirst().get().actor();
		// Drops the wrapping newlines, so a message compares as one string however it was broken
		// into lines.
		return field(box, WrappedLabelActor.class, "subtitle") + ((String)field(box, WrappedLabelActor.class, "text")).replace("\n", "");
	}

	/** The dialog's first message line and the wrapped rest. */
	private static String layout(ConfirmDialog dialog) {
		Object box = field(dialog, ConfirmDialog.class, "messageBox");
		// Keeps the newlines and puts a separator after the first line, so two dialogs compare
		// equal only if they wrapped their text the same way.
		return field(box, WrappedLabelActor.class, "subtitle") + "|" + field(box, WrappedLabelActor.class, "text");
	}

	static String digits(Object label) {
		// A label's digits sit in a private char array declared on its own class.
		return new String((char[])field(label, label.getClass(), "text"));
	}

	static Object field(Object o, Class<?> c, String name) {
		try {
			// Only fields declared directly on c are found, not inherited ones.
			Field f = c.getDeclaredField(name);
			f.setAccessible(true);
			return f.get(o);
		} catch (ReflectiveOperationException e) {
			// A missing or unreadable field fails the test as an assertion rather than as a
			// checked exception.
			throw new AssertionError(e);
		}
	}
}
