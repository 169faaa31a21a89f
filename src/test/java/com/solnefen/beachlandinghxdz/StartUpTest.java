/*
 * Follows start-up under Robolectric, from MainActivity's onCreate to the main menu. It first
 * checks the single seeded equip row and the eight non-null Screen fields. It then runs ten frames
 * and checks that both atlases are loaded, some music is playing and the splash shows its logo
 * region. Finally it checks that the main menu replaces the splash at the 5 second mark and shows
 * its four buttons.
 */
package com.solnefen.beachlandinghxdz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidMusic;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.solnefen.beachlandinghxdz.resource.AtlasManager;
import com.solnefen.beachlandinghxdz.screen.MainMenuScreen;
import com.solnefen.beachlandinghxdz.screen.SplashScreen;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** B.1 start-up, from MainActivity to the main menu. */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {
	@Test
	public void startsWithSplashThenMainMenu() throws Exception {
		Device device = Device.start();

		// onCreate: the database row, the eight screens, the atlases queued
		try (SQLiteDatabase db = SQLiteDatabase.openDatabase(device.activity.getDatabasePath("BLequip.db").getPath(), null, 0);
			Cursor rows = db.rawQuery("SELECT * FROM equip", null)) {
			// The equip table is seeded with exactly one row on first launch.
			assertEquals(1, rows.getCount());
		}
		int screens = 0;
		// The screens are counted by reflection over MainActivity's own fields. Any Screen-typed
		// field that is set counts, so adding or dropping one changes the expected 8.
		for (Field f : MainActivity.class.getDeclaredFields()) {
			f.setAccessible(true);
			if (Screen.class.isAssignableFrom(f.getType()) && f.get(device.activity) != null) screens++;
		}
		assertEquals(8, screens);

		// GameRoot.create: the music plays, the splash shows its logo
		device.frames(10);
		assertTrue(AtlasManager.isLoaded("image/main_screen.atlas"));
		assertTrue(AtlasManager.isLoaded("image/weapon.atlas"));
		// Reads the private musics list of libGDX's audio backend to see whether any track is
		// playing.
		assertTrue(((List<?>)field(Gdx.audio, "musics")).stream().anyMatch(m -> ((AndroidMusic)m).isPlaying()));
		assertTrue(device.screen() instanceof SplashScreen);
		assertEquals("xuanyou_logo", Device.name(fieldOfType(device.screen(), TextureRegion.class)));

		// after 5 s the main menu with its four buttons
		device.waitSeconds(4.8f);
		assertTrue(device.screen() instanceof SplashScreen);
		device.waitSeconds(0.2f);
		assertEquals("main screen", MainActivity.currentScreen);
		assertTrue(device.screen() instanceof MainMenuScreen);
		List<String> buttons = device.shown().stream().filter(s -> s.actor() instanceof com.badlogic.gdx.scenes.scene2d.ui.Button)
			.map(Device.Shown::what).collect(Collectors.toList());
		// The expected order is the order of the buttons on the stage, as Device.shown reports
		// them.
		assertEquals(List.of("mainbg_button_quit_up", "mainbg_button_shop_up", "mainbg_button_zhuangbei_up", "mainbg_button_play_up"), buttons);
	}

	private static Object field(Object o, String name) throws ReflectiveOperationException {
		// getDeclaredField sees only the object's own class, not its superclasses.
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	private static Object fieldOfType(Object o, Class<?> type) throws IllegalAccessException {
		// Returns the first declared field assignable to the type, or null if there is none. Only
		// the object's own class is searched.
		for (Field f : o.getClass().getDeclaredFields()) {
			f.setAccessible(true);
			if (type.isAssignableFrom(f.getType())) return f.get(o);
		}
		return null;
	}
}
