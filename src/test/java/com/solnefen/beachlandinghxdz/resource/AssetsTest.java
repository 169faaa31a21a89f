/*
 * Checks the shipped assets through the game's own loaders. Every literal findRegion name in the
 * main sources must resolve in at least one of the eleven atlases AtlasManager returns.
 * FlippedFont must hold a glyph for 'A', and level files 1 to 8 must each parse to a non-zero wave
 * count that matches the size of their wave map.
 */
package com.solnefen.beachlandinghxdz.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.solnefen.beachlandinghxdz.Device;
import com.solnefen.beachlandinghxdz.config.ConfigParser;
import com.solnefen.beachlandinghxdz.config.LevelData;
import com.solnefen.beachlandinghxdz.widget.FlippedFont;
import com.solnefen.beachlandinghxdz.widget.TextureAtlas;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The shipped atlases, fonts and level files load through the game's own loaders. */
@RunWith(RobolectricTestRunner.class)
public class AssetsTest {
	@Test
	public void everyRegionNamedInTheCodeIsInAnAtlas() throws Exception {
		Device.start();
		TextureAtlas[] atlases = { AtlasManager.getSplashScreenAtlas(), AtlasManager.getMainScreenAtlas(),
			AtlasManager.getRoleScreenAtlas(), AtlasManager.getModeScreenAtlas(), AtlasManager.getShopScreenAtlas(),
			AtlasManager.getEquipScreenAtlas(), AtlasManager.getDigitDisplayAtlas(), AtlasManager.getGameBgAtlas(),
			AtlasManager.getGameDigitAtlas(), AtlasManager.getGameScreenAtlas(), AtlasManager.getWeaponAtlas() };
		List<String> missing = new ArrayList<String>();
		// Only calls with a string literal are matched. Region names built at run time are not
		// checked.
		Pattern lookup = Pattern.compile("findRegion\\(\"([^\"]+)\"\\)");
		// The path is relative, so the test must run from the project root.
		try (Stream<Path> files = Files.walk(Path.of("src/main/java"))) {
			for (Path file : (Iterable<Path>)files.filter(p -> p.toString().endsWith(".java"))::iterator) {
				Matcher m = lookup.matcher(Files.readString(file));
				while (m.find()) {
					// A name is recorded when every atlas returns null for it. A name used in
					// several places is recorded each time.
					if (Stream.of(atlases).allMatch(a -> a.findRegion(m.group(1)) == null)) missing.add(m.group(1));
				}
			}
		}
		// Comparing against an empty list makes a failure print the missing names.
		assertEquals(List.of(), missing);
		// The main menu background region is 800 pixels wide.
		assertEquals(800, AtlasManager.getMainScreenAtlas().findRegion("mainbg").getRegionWidth());
	}

	@Test
	public void fontsAndLevelFilesLoad() {
		Device device = Device.start();
		assertNotNull(new FlippedFont().getData().getGlyph('A'));
		for (int level = 1; level <= 8; level++) {
			LevelData data = new LevelData();
			ConfigParser.load(device.activity, data, "data/level" + level + "_info.xml");
			assertTrue(data.getCount() > 0);
			assertEquals(data.getCount(), data.getWaves().size());
		}
	}
}
