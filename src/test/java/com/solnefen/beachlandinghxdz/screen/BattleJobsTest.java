/*
 * Plays the game screen through Device, from the splash through Play, role 1 and level 1 on the
 * map, then drives the battle with taps, raw touches and frames. The tests cover entry and
 * tutorial, winning, losing and retrying, aiming, reload and bombs, healing and the cannon, pause
 * and settings, and the countdown replayed after the shop or leaving the app. enterLevel1 starts a
 * fresh device for each test and sets g through level1; the other helpers all act on d and g. The
 * tests read GameScreen.state as bare numbers: 0, 1, 5, 6 and 7 appear here.
 */
package com.solnefen.beachlandinghxdz.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.solnefen.beachlandinghxdz.Device;
import com.solnefen.beachlandinghxdz.MainActivity;
import com.solnefen.beachlandinghxdz.actor.Enemy;
import com.solnefen.beachlandinghxdz.actor2.TankHealth;
import com.solnefen.beachlandinghxdz.actor2.TankHitActor;
import com.solnefen.beachlandinghxdz.database.EquipDao;
import com.solnefen.beachlandinghxdz.database.EquipState;
import com.solnefen.beachlandinghxdz.pool.PoolManager;
import com.solnefen.beachlandinghxdz.resource.PrefsHelper;
import com.solnefen.beachlandinghxdz.resource.SharedLists;
import com.solnefen.beachlandinghxdz.resource.SoundPlayer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** B.7 game screen jobs 20-36: splash, Play, role 1, level 1 on the map, then the battle. */
@RunWith(RobolectricTestRunner.class)
public class BattleJobsTest {
	/**
	 * The running device. pauseMenuAndSettings replaces it on restart.
	 */
	private Device d;
	/**
	 * The game screen opened by the latest level1.
	 */
	private GameScreen g;

	@Before
	public void reset() {
		// These lists are static and outlive a test. Stale enemies would otherwise leak into
		// types() and alive().
		MainActivity.screenStack.clear();
		SharedLists.enemies.clear();
		PoolManager.getInstance().getPool().clear();
	}

	@Test
	public void entersLevelWithTutorialThenIntroOffersEquipmentShopAndBegin() {
		enterLevel1(() -> {});
		// The first visit shows tutorial page 1, and a tap moves to page 2.
		assertEquals("newbei_guide01", Device.name(g.guideRegion));
		d.tap(400, 240);
		assertEquals("newbei_guide02", Device.name(g.guideRegion));
		d.tap(400, 240);
		// Finishing the second page stores the tutorial as done.
		assertFalse(prefs().getBoolean("newbei_guide", true));
		// Quoted strings are the label texts that Device.shown reports, so "1/2" is a text shown
		// on the intro panel.
		assertTrue(shows("gamebg_level_desbg") && shows("\"1/2\""));
		visit("gamebg_button_zhuangbei", "zhuangbei screen");
		visit("gamebg_button_level_shop", "shop screen");
		d.tap("gamebg_button_begin");
		// The countdown ends between 2.9 and 3.1 seconds after Begin.
		d.waitSeconds(2.9f);
		assertFalse(GameScreen.isIntroFinished());
		d.waitSeconds(0.2f);
		assertTrue(GameScreen.isIntroFinished());
		// The first batch of level 1 is three type-1 soldiers.
		assertEquals(List.of(1, 1, 1), types());
	}

	@Test
	public void winsLevel1ByShootingEachEnemy() throws Exception {
		// Set before the level opens, so the battle starts with the experience card value 2.
		enterLevel1(() -> setEquip("used_experience_card", 2));
		begin();
		Enemy first = (Enemy)SharedLists.enemies.get(0);
		shoot(first);
		assertEquals(first.getCoins(), g.coins);
		// With that card, each kill adds twice the enemy's exp to expTotal.
		assertEquals(2 * first.getExp(), g.expTotal);
		List<List<Integer>> batches = new ArrayList<>(List.of(types()));
		playUntil(() -> GameScreen.state == 5, true, batches);
		// Level 1 runs three batches: three soldiers, two soldiers with a type-2 tank, then two
		// soldiers with a type-5 tank.
		assertEquals(List.of(List.of(1, 1, 1), List.of(1, 1, 2), List.of(1, 1, 5)), batches);
		assertEquals(true, field(field(g, "waveIndicator"), "lastWave"));
		assertTrue(shows("gamebg_win_bar") && shows("\"1000\"") && shows("\"9\"") && shows("\"1135\""));
		// Winning level 1 unlocks level 2 in the preferences.
		assertEquals(2, prefs().getInt("level", 1));
		d.tap("gamebg_button_continue");
		// Continue moves the same screen on to level 2 and shows its intro, not the win panel.
		assertEquals(2, g.levelIndex);
		assertTrue(shows("gamebg_level_desbg") && !shows("gamebg_win_bar"));
		d.back();
		// Back on the map, six lock icons remain after level 2 is unlocked.
		assertEquals(6, d.shown().stream().filter(s -> s.what().equals("lock")).count());
		level1();
		begin();
		// Winning again shows the win panel, which survives a trip to the shop.
		playUntil(() -> GameScreen.state == 5, true, null);
		visit("gamebg_button_level_shop", "shop screen");
		assertTrue(shows("gamebg_win_bar"));
		d.tap("gamebg_button_dialog_quit");
		at("mode screen");
	}

	@Test
	public void losesLevel1ThenRetriesShopsAndQuits() {
		enterLevel1(() -> {});
		begin();
		loseToTank();
		// The tank that wins is left standing at y 225.
		assertEquals(225, first(TankHitActor.class).getY(), 0.01);
		d.tap("start_again_up");
		// Start again restores the player to 450 HP.
		assertEquals(450, g.playerHealth.getHp());
		d.waitSeconds(3.1f);
		// After the countdown the level restarts from its first batch.
		assertEquals(List.of(1, 1, 1), types());
		loseToTank();
		visit("gamebg_button_level_shop", "shop screen");
		assertTrue(shows("gamebg_lose_dialog"));
		d.tap("gamebg_button_dialog_quit");
		at("mode screen");
	}

	@Test
	public void aimsFiresReloadsBombsAndOffersTheShop() {
		// Coins are set before the level opens so the battle reads 5010.
		enterLevel1(() -> prefs().edit().putInt("coin", 5010).commit());
		begin();
		float x = g.playerX;
		// Holding the touchpad at x 2 for half a second moves the player more than 50 to the left.
		hold(2, 80, 0.5f);
		assertTrue(g.playerX < x - 50);
		// Holding the right-hand fire area for a second spends ammo.
		hold(746, 50, 1);
		String ammo = g.ammoLabel.getText().toString();
		d.waitSeconds(0.5f);
		// The ammo label keeps its value half a second after the finger is lifted.
		assertTrue(Integer.parseInt(ammo) < 45 && shows("\"" + ammo + "\""));
		// The tap at (570, 100) reloads, and the label shows 50.
		d.tap(570, 100);
		assertTrue(shows("\"50\""));
		shoot((Enemy)SharedLists.enemies.get(0));
		d.tap("full_screen_explode_press");
		// The bomb clears the field. Coins go from 5010 to 5040, which is the three type-1
		// soldiers at 10 coins each.
		assertTrue(alive().isEmpty() && shows("\"5040\""));
		playUntil(() -> alive().size() == 3, false, null);
		// The one stored bomb is used up.
		assertEquals(0, new EquipState(d.activity).getBomb());
		// Adds up the coin rewards of the next batch before it is bombed.
		int worth = SharedLists.enemies.stream().mapToInt(e -> ((Enemy)e).getCoins()).sum();
		d.tap("full_screen_explode_press");
		// With no bomb left, the tap takes 5000 coins and the bomb pays the batch's worth: 5040 -
		// 5000 + worth.
		assertTrue(shows("\"" + (40 + worth) + "\""));
		d.tap("full_screen_explode_press");
		// With only 40 + worth coins, the next tap opens state 6 instead of firing.
		assertEquals(6, GameScreen.state);
		d.tap("dialog_cancel_up");
		// Cancel returns to play with the confirm button gone.
		assertTrue(GameScreen.state == 1 && !shows("dialog_sure_up"));
		d.tap("nissile_button_unpress");
		// The missile button opens the same offer, and confirming it goes to the shop.
		d.tap("dialog_sure_up");
		at("shop screen");
		d.tap("all_button_back_up");
		assertTrue(shows("game_seeting_bg"));
	}

	@Test
	public void healsAndTogglesTheCannon() throws Exception {
		enterLevel1(() -> {
			prefs().edit().putInt("coin", 6000).commit();
			// Sets one blood pack, equips cannon 14 with its level-1401 entry and gives it 10
			// cannon rounds.
			setEquip("blood_pack", 1, "used_huopao_id", 14, "huopao14", 1401, "cannon_bullet", 10);
		});
		begin();
		// The first heal uses the blood pack and costs nothing. The second costs 4000 coins, from
		// 6000 to 2000. The third cannot be paid, so a dialog opens and no heal happens.
		for (int coins : new int[] {6000, 2000, 2000}) {
			playUntil(() -> g.playerHealth.getHp() < 450, false, null);
			// enemy fire is held off for the tap (rate 1: no shot lands), so a hit can't undo the heal
			Field rate = TankHealth.class.getDeclaredField("rate");
			rate.setAccessible(true);
			rate.setFloat(g.playerHealth, 1);
			// (357, 29) is where the heal button is tapped.
			d.tap(357, 29);
			rate.setFloat(g.playerHealth, 0);
			assertEquals(coins, prefs().getInt("coin", 0));
			// Full health after the tap goes with staying in play (state 1), and not with the
			// dialog.
			assertEquals(GameScreen.state == 1, g.playerHealth.getHp() == 450);
		}
		assertEquals(0, new EquipState(d.activity).getBloodPack());
		// Dismisses the dialog the third heal opened.
		d.tap("dialog_cancel_up");
		d.tap("nissile_button_unpress");
		// With the cannon equipped, the missile button switches to it, and its 10 rounds show.
		assertTrue(prefs().getBoolean("is_huopao", false) && shows("\"10\""));
		d.tap(570, 100);
		// Reloading the cannon shows 60 and 0, and the stored cannon rounds become 60.
		assertTrue(shows("\"60\"") && shows("\"0\""));
		assertEquals(60, new EquipState(d.activity).getCannonBullet());
		d.tap("nissile_button_unpress");
		// A second toggle switches back to the ordinary gun and its 50 rounds.
		assertTrue(!prefs().getBoolean("is_huopao", true) && shows("\"50\""));
	}

	@Test
	public void pauseMenuAndSettings() {
		enterLevel1(() -> {});
		begin();
		// Pausing freezes the enemies, so after a second the first one is still at the same y.
		d.tap("game_setting_nopress");
		float y = ((Enemy)SharedLists.enemies.get(0)).getY();
		d.waitSeconds(1);
		assertEquals(y, ((Enemy)SharedLists.enemies.get(0)).getY(), 0);
		d.tap("gamebg_pause_setting");
		assertTrue(shows("gamebg_settingbg") && !shows("game_seeting_bg"));
		// These two taps on the settings panel switch off music and sound, which apply then
		// stores.
		d.tap(440, 303);
		d.tap(440, 264);
		d.tap("gamebg_setting_button_apply");
		assertFalse(prefs().getBoolean("background_music", true) || prefs().getBoolean("sound_effect", true));
		// The stored sensitivity after this first apply is 3.
		assertEquals(3, prefs().getFloat("sensitivity_setting", 0), 0);
		for (String button : new String[] {"gamebg_setting_button_cancel", "gamebg_setting_button_apply"}) {
			d.tap("game_setting_nopress");
			d.tap("gamebg_pause_setting");
			// This tap raises the sensitivity to 5. Cancel keeps the stored 3, and apply stores 5.
			d.tap(512, 231);
			d.tap(button);
			assertEquals(button.endsWith("cancel") ? 3 : 5, prefs().getFloat("sensitivity_setting", 0), 0);
		}
		// The settings round trips leave the battle in state 1.
		assertEquals(1, GameScreen.state);
		d.tap("game_setting_nopress");
		d.tap("gamebg_button_continue");
		// Continue on the pause menu also resumes in state 1.
		assertEquals(1, GameScreen.state);
		d.tap("game_setting_nopress");
		visit("gamebg_button_level_shop", "shop screen");
		visit("gamebg_button_zhuangbei", "zhuangbei screen");
		d.tap("gamebg_button_dialog_quit");
		at("mode screen");
		// The flags are forced on so that the assert below shows the restart read the stored
		// settings.
		SoundPlayer.musicEnabled = SoundPlayer.soundEnabled = true;
		d = d.restart();
		d.waitSeconds(5.2f);
		assertFalse(SoundPlayer.musicEnabled || SoundPlayer.soundEnabled);
		d.tap("mainbg_button_play_up");
		d.tap("rolebg_role1");
		level1();
		// With the tutorial done, a fresh entry starts in state 0 rather than state 7.
		assertEquals(0, GameScreen.state);
		// The screen reads back the stored sensitivity of 5.
		assertEquals(5, g.sensitivity, 0);
	}

	@Test
	public void shopAndLeavingTheAppReplayTheCountdown() throws Exception {
		enterLevel1(() -> {});
		begin();
		Object enemy = SharedLists.enemies.get(0);
		visit("shop_unpress", "shop screen");
		// A shop visit during play keeps state 1 and the same enemies.
		assertTrue(GameScreen.state == 1 && SharedLists.enemies.contains(enemy));
		// Each return, whether from the shop or from onPause followed by onResume, replays the
		// 3-second countdown.
		for (int i = 0; i < 2; i++) {
			d.waitSeconds(2.9f);
			assertFalse(GameScreen.isIntroFinished());
			d.waitSeconds(0.2f);
			assertTrue(GameScreen.isIntroFinished());
			// onPause is not public, so it is called by reflection.
			java.lang.reflect.Method pause = MainActivity.class.getDeclaredMethod("onPause");
			pause.setAccessible(true);
			pause.invoke(d.activity);
			d.activity.onResume();
		}
	}

	private void enterLevel1(Runnable setup) {
		d = Device.start();
		d.waitSeconds(5.2f);
		d.tap("mainbg_button_play_up");
		d.tap("rolebg_role1");
		// Runs after the role is chosen but before the level opens, so preference and equip
		// changes made here are read by the battle.
		setup.run();
		level1();
	}

	/** Taps level 1 on the map and waits for the read of data/level1_info.xml. */
	private void level1() {
		// The previous LevelData, if there is one, lets the wait tell a fresh read from the old
		// one.
		Object old = g == null ? null : g.levelData;
		d.tap(230, 128);
		g = (GameScreen)d.screen();
		awaitLevelRead(g, old);
	}

	/** Waits, at most 5 s, for LevelLoadTask's thread to read the level file into a LevelData other than old. */
	static void awaitLevelRead(GameScreen g, Object old) {
		// Spins until the screen holds a new LevelData whose wave count matches waveTotal. The
		// assert stops it once 5 seconds of wall time have passed.
		for (long end = System.currentTimeMillis() + 5000; g.levelData == old || g.waveTotal == 0 || g.waveTotal != g.levelData.getCount(); ) {
			assertTrue(System.currentTimeMillis() < end);
		}
	}

	private void begin() {
		// State 7 is the two-page tutorial, which must be tapped through before Begin.
		if (GameScreen.state == 7) {
			d.tap(400, 240);
			d.tap(400, 240);
		}
		d.tap("gamebg_button_begin");
		// 3.1 s is just past the intro countdown.
		d.waitSeconds(3.1f);
	}

	/** Aims the crosshair's middle (a tap puts its corner there) at the enemy, with the touchpad left of x 50, and fires. */
	private void shoot(Enemy e) {
		// For an enemy at x 100 and 26 wide, the tap goes to 100 + 13 - 32 = 81.
		float x = e.getX() + e.getWidth() / 2 - 32;
		d.tap(Math.max(x, 50), e.getY() + e.getHeight() / 2 - 32);
		// Targets left of x 50 would land on the touchpad. The tap is kept at 50, and the player
		// is instead moved left with the touchpad for up to 300 frames.
		if (x < 50) {
			touch(MotionEvent.ACTION_DOWN, 2, 80);
			for (int i = 0; i < 300 && g.playerX > x; i++) d.frames(1);
			touch(MotionEvent.ACTION_UP, 2, 80);
		}
		d.tap("gamebg_shot_press");
	}

	/** Shoots the first living enemy (or waits) until done, for at most 600 s of play; notes each new batch. */
	private void playUntil(BooleanSupplier done, boolean fire, List<List<Integer>> batches) {
		List<Object> alive = alive();
		// Stops on done, after 60000 rounds, or after 600 s of game time, whichever comes first.
		for (float i = 0, end = g.elapsedTime + 600; i++ < 60000 && g.elapsedTime < end && !done.getAsBoolean(); ) {
			if (fire && !alive.isEmpty()) shoot((Enemy)alive.get(0));
			else d.frames(1);
			// A batch counts as new when some living enemy was not in the previous alive list.
			if (batches != null && !alive.containsAll(alive())) batches.add(types());
			alive = alive();
		}
		assertTrue(done.getAsBoolean());
		// One more frame lets the screen act on the state it just reached.
		d.frames(1);
	}

	/** Clears the field up to wave 2's last batch, then lets its tank and soldiers shoot: the lose panel. */
	private void loseToTank() {
		// First shoots until a tank is on the field, then holds fire until the lose panel's state
		// 5.
		playUntil(() -> first(TankHitActor.class) != null, true, null);
		playUntil(() -> GameScreen.state == 5, false, null);
		assertTrue(shows("gamebg_lose_dialog"));
	}

	private static List<Object> alive() {
		// Enemies stay in the shared list after death, so the living ones are filtered by isDead.
		return ((List<?>)SharedLists.enemies).stream().filter(e -> !((Enemy)e).isDead()).collect(Collectors.toList());
	}

	private static Enemy first(Class<?> type) {
		return (Enemy)SharedLists.enemies.stream().filter(type::isInstance).findFirst().orElse(null);
	}

	private static List<Integer> types() {
		// Sorted, so that batches compare regardless of spawn order.
		return ((List<?>)SharedLists.enemies).stream().map(e -> ((Enemy)e).getType()).sorted().collect(Collectors.toList());
	}

	/** Taps the button, checks the screen it opens and comes back; a screen that is rebuilt (not in state 1, 3, 4 or 5) reads its level again. */
	private void visit(String button, String screen) {
		Object old = g.levelData;
		d.tap(button);
		at(screen);
		d.tap("all_button_back_up");
		at("game screen");
		// Only a screen left in state 1, 3, 4 or 5 keeps its level. Any other state means waiting
		// for a new read.
		if (!List.of(1, 3, 4, 5).contains(GameScreen.state)) awaitLevelRead(g, old);
	}

	private static void at(String screen) {
		assertEquals(screen, MainActivity.currentScreen);
	}

	private boolean shows(String what) {
		return d.shown().stream().anyMatch(s -> s.what().equals(what));
	}

	private SharedPreferences prefs() {
		return PrefsHelper.getPrefs(d.activity);
	}

	private static void setEquip(Object... columnsAndValues) {
		ContentValues values = new ContentValues();
		// Takes pairs of column name and Integer value. An odd count or a non-Integer value
		// throws.
		for (int i = 0; i < columnsAndValues.length; i += 2) values.put((String)columnsAndValues[i], (Integer)columnsAndValues[i + 1]);
		EquipDao.getInstance().updateEquip(values);
	}

	private void hold(float x, float y, float seconds) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		d.waitSeconds(seconds);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	private static void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// The stage's y points up and Android's points down, so y is flipped against Device.HEIGHT
		// before the event is sent to libGDX's view.
		MotionEvent event = MotionEvent.obtain(now, now, action, x, Device.HEIGHT - y, 0);
		((AndroidGraphics)Gdx.graphics).getView().dispatchTouchEvent(event);
		event.recycle();
	}

	private static Object field(Object o, String name) throws ReflectiveOperationException {
		// Only the object's own class is searched, not its superclasses.
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}
}
