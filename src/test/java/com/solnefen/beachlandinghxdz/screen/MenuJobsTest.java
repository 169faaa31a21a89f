/*
 * Drives the menus through the simulated Device: the main menu buttons, the role cards with their
 * prices, buying a role or ordering coins for it, level locks, the extra levels page, the back key
 * and the battle exit dialog. Navigation is checked by comparing MainActivity.currentScreen and
 * the screen stack, with history listed newest first. Statics for screen history, game state, the
 * selected role and recorded analytics events are reset before each test, and SMS payment is
 * turned off after it. Digit rows are read through their private char arrays by reflection.
 */
package com.solnefen.beachlandinghxdz.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Instrumentation;

import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.solnefen.beachlandinghxdz.Device;
import com.solnefen.beachlandinghxdz.MainActivity;
import com.solnefen.beachlandinghxdz.actor2.DigitDisplayActor;
import com.solnefen.beachlandinghxdz.actor2.RoleCard;
import com.solnefen.beachlandinghxdz.database.RoleState;
import com.solnefen.beachlandinghxdz.resource.PrefsHelper;
import com.solnefen.beachlandinghxdz.resource.StatsFactory;
import com.umeng.analytics.c;
import com.umeng.analytics.m;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import mm.sms.purchasesdk.SMSPurchase;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** B.3-B.6 and B.10: main menu, role, level select, "more levels" page and the back key. */
@RunWith(RobolectricTestRunner.class)
public class MenuJobsTest {
	private Device device;

	@Before
	public void reset() {
		// All of these are statics shared across tests. Without the reset, one test's history,
		// battle state, role choice or analytics events would leak into the next.
		MainActivity.screenStack.clear();
		MainActivity.currentScreen = "main screen";
		GameScreen.setState(0);
		StatsFactory.selectedRole = -1;
		c.events.clear();
	}

	@After
	public void unpaid() {
		SMSPurchase.setPayForTest(false);
	}

	/** Stores a pref, starts the device and waits out the splash on the main menu. */
	private void start(String key, int value) {
		// The pref is written through the application before Device.start, so the game finds it
		// when it launches.
		PrefsHelper.getPrefs(RuntimeEnvironment.getApplication()).edit().putInt(key, value).commit();
		device = Device.start();
		device.waitSeconds(5);
	}

	private void toLevels(String key, int value) {
		start(key, value);
		device.tap("mainbg_button_play_up");
		// Role 1 is open even with 0 coins, so tapping it always reaches level select.
		device.tap("rolebg_role1");
	}

	private void assertScreen(String name, String... history) {
		assertEquals(name, MainActivity.currentScreen);
		// The stack is copied to a list so its order can be compared with the expected history,
		// most recent screen first.
		assertEquals(List.of(history), List.copyOf(MainActivity.screenStack));
	}

	/** What the shown actors of a type show; digit rows give their digits. */
	private List<String> shown(Class<?> type) throws ReflectiveOperationException {
		// DigitDisplayActor keeps its digits in a private char array, so the field is opened by
		// reflection. Other actors are reported by the name shown for them.
		Field text = DigitDisplayActor.class.getDeclaredField("text");
		text.setAccessible(true);
		List<String> out = new ArrayList<String>();
		for (Device.Shown s : device.shown()) {
			if (!type.isInstance(s.actor())) continue;
			out.add(s.actor() instanceof DigitDisplayActor ? new String((char[])text.get(s.actor())) : s.what());
		}
		return out;
	}

	private int coins() {
		return PrefsHelper.getPrefs(device.activity).getInt("coin", -1);
	}

	/** Taps the third card (it sits past the scroller's right edge, so not at its middle). */
	private void tapThirdRole() {
		device.tap(720, 250);
	}

	@Test
	public void mainMenuButtonsOpenTheirScreens() {
		start("coin", 0);
		device.tap("mainbg_button_shop_up");
		assertScreen("shop screen", "main screen");
		device.back();
		assertScreen("main screen");
		device.tap("mainbg_button_zhuangbei_up");
		assertScreen("zhuangbei screen", "main screen");
		device.back();
		assertScreen("main screen");
		device.tap("mainbg_button_play_up");
		assertScreen("role screen", "main screen");
		assertFalse(device.activity.isFinishing());
		device.tap("all_button_back_up");
		assertScreen("main screen");
		device.tap("mainbg_button_quit_up");
		assertTrue(device.activity.isFinishing());
	}

	@Test
	public void roleScreenShowsCardsPricesAndBalance() throws Exception {
		start("coin", 12345);
		device.tap("mainbg_button_play_up");
		assertEquals(List.of("rolebg_role1", "rolebg_role2", "rolebg_role3", "rolebg_role4", "rolebg_role5"), shown(RoleCard.class));
		assertEquals(List.of("12345", "50000", "80000", "120000", "200000"), shown(DigitDisplayActor.class));
		// Four role_bt buttons match the four priced cards. The first card has none.
		assertEquals(4, device.shown().stream().filter(s -> s.what().equals("role_bt")).count());
	}

	@Test
	public void unlockedRoleIsChosenAndLevelSelectBackReturns() {
		start("coin", 0);
		device.tap("mainbg_button_play_up");
		// The tap lands 130 pixels left of the card's middle, which checks that the card responds
		// near its edge.
		device.tap("rolebg_role1", -130, 0); // near the card's left edge
		assertEquals(0, StatsFactory.selectedRole);
		assertScreen("mode screen", "role screen", "main screen");
		device.tap("all_button_back_up");
		assertScreen("role screen", "main screen");
	}

	@Test
	public void lockedRoleIsBoughtWithCoins() throws Exception {
		// 90000 minus the third role's 80000 leaves 10000. The first tap buys the role, and the
		// second tap chooses it as role index 2.
		start("coin", 90000);
		device.tap("mainbg_button_play_up");
		tapThirdRole();
		assertEquals(1, new RoleState(device.activity).getThirdRole());
		assertEquals(0, new RoleState(device.activity).getSecondRole());
		assertEquals(10000, coins());
		// The balance row updates on the next frame, not during the tap.
		device.frames(1);
		assertEquals("10000", shown(DigitDisplayActor.class).get(0));
		// The bought role's price disappears from the list, leaving the prices of roles 2, 4 and
		// 5.
		assertEquals(List.of("50000", "120000", "200000"), shown(DigitDisplayActor.class).subList(1, 4));
		Window popup = (Window)device.stage().getActors().peek();
		assertEquals("buy_success", Device.name(popup.getStyle().background));
		tapThirdRole();
		assertEquals(2, StatsFactory.selectedRole);
		assertScreen("mode screen", "role screen", "main screen");
	}

	@Test
	public void lockedRoleWithTooFewCoinsOrdersTheSmallestCoveringProduct() throws Exception {
		// 10000 coins against the 80000 price. With payment off, the tap changes nothing and the
		// role screen stays.
		start("coin", 10000);
		device.tap("mainbg_button_play_up");
		tapThirdRole();
		device.frames(1);
		assertEquals(10000, coins());
		assertEquals(0, new RoleState(device.activity).getThirdRole());
		assertScreen("role screen", "main screen");
		// 70 000 short: 10 000 and 50 000 don't cover it, 120 000 does
		SMSPurchase.setPayForTest(true);
		tapThirdRole();
		device.frames(1);
		// 10000 plus the 120000 product gives 130000. Ordering coins does not buy the role itself,
		// so it stays locked.
		assertEquals(130000, coins());
		assertEquals("130000", shown(DigitDisplayActor.class).get(0));
		assertEquals(0, new RoleState(device.activity).getThirdRole());
	}

	@Test
	public void levelSelectLocksLaterLevelsAndStartsAnOpenOne() throws Exception {
		// With level 3 stored, the five later levels show a lock.
		toLevels("level", 3);
		assertEquals(5, device.shown().stream().filter(s -> s.what().equals("lock")).count());
		// A locked level ignores the tap and the level select screen stays.
		device.tap(139, 430); // level 4, locked
		assertScreen("mode screen", "role screen", "main screen");
		device.tap(68, 233); // level 3
		assertScreen("game screen", "mode screen", "role screen", "main screen");
		assertEquals(3, device.activity.gameScreen.levelIndex);
		assertEquals(1, c.events.size());
		assertEquals("10000", c.events.get(0)[0]);
		// Starting a level records exactly one analytics event, with id 10000 and a label that
		// begins with the level number.
		assertTrue(c.events.get(0)[1], c.events.get(0)[1].startsWith("level_3;imei<"));
		// on pause the event reaches the analytics cache file
		new Instrumentation().callActivityOnPause(device.activity);
		// The newest cached event is the last entry of the cache's "d" array. Its id and label
		// must match the event recorded in memory.
		JSONArray cached = m.a(device.activity, com.umeng.common.b.a(device.activity)).getJSONArray("d");
		JSONObject event = cached.getJSONObject(cached.length() - 1);
		assertEquals("10000", event.getString("id"));
		assertEquals(c.events.get(0)[1], event.getString("label"));
	}

	@Test
	public void nextPageShowsMoreLevelsAndBackReturns() {
		toLevels("coin", 0);
		device.tap("next_page_normal");
		assertScreen("expect_screen", "mode screen", "role screen", "main screen");
		// The page shows only its picture and the back button, and the picture is 800 wide.
		assertEquals(List.of("expect_page", "all_button_back_up"), device.shown().stream().map(Device.Shown::what).toList());
		assertEquals(800, device.shown().get(0).actor().getWidth(), 0);
		device.tap("all_button_back_up");
		assertScreen("mode screen", "role screen", "main screen");
	}

	@Test
	public void backKeyFollowsTheHistoryAndExitsFromMain() {
		toLevels("coin", 0);
		// Each back press pops one screen. Only at the main menu does it finish the activity.
		device.back();
		assertScreen("role screen", "main screen");
		device.back();
		assertScreen("main screen");
		assertFalse(device.activity.isFinishing());
		device.back();
		assertTrue(device.activity.isFinishing());
	}

	/** Starts level 1, pauses the battle with back, opens the settings and presses back: the exit dialog. */
	private AlertDialog leaveBattle() {
		toLevels("level", 1);
		// Taps level 1, then waits for its data to load before tapping through the two guide pages
		// and starting the battle.
		device.tap(227, 128);
		BattleJobsTest.awaitLevelRead(device.activity.gameScreen, null);
		device.tap(780, 300); // the first-run guide's two pages
		device.tap(780, 300);
		device.tap("gamebg_button_begin");
		device.waitSeconds(4);
		// In a running battle, back moves the game to state 3 without a dialog and keeps the
		// screen history.
		device.back();
		assertEquals(3, GameScreen.getState());
		assertNull(device.dialog());
		assertScreen("game screen", "mode screen", "role screen", "main screen");
		device.tap("gamebg_pause_setting");
		// With the settings open, back shows the AlertDialog titled Shooter.
		device.back();
		AlertDialog dialog = device.dialog();
		assertEquals("Shooter", shadowOf(dialog).getTitle());
		return dialog;
	}

	@Test
	public void backKeyPausesTheBattleAndCancelInTheExitDialogStays() {
		// Cancel closes the dialog and leaves the battle and its history as they were.
		leaveBattle().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		device.frames(1);
		assertScreen("game screen", "mode screen", "role screen", "main screen");
	}

	@Test
	public void okInTheExitDialogGoesToLevelSelect() {
		// OK leaves the battle: the game screen is popped, and the next back goes on to the role
		// screen.
		leaveBattle().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		device.frames(1);
		assertScreen("mode screen", "role screen", "main screen");
		device.back();
		assertScreen("role screen", "main screen");
	}
}
