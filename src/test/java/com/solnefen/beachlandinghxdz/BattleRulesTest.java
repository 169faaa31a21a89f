/*
 * Checks the battle rules without any screen: ConfigParser reading level XML into waves of
 * batches, EnemyPlacer building spawn layouts from a batch, StatsFactory's per-level and per-type
 * stats, and how ground and tank enemies take hits, die and report rewards. Each test loads its
 * own LevelData through the level helper. The placement and hit tests start Device first, and they
 * read the stats through GameWorld's fields as StatsFactory fills them.
 */
package com.solnefen.beachlandinghxdz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;

import com.badlogic.gdx.math.Rectangle;
import com.solnefen.beachlandinghxdz.actor2.GroundEnemyActor;
import com.solnefen.beachlandinghxdz.actor2.TankHealth;
import com.solnefen.beachlandinghxdz.actor2.TankHitActor;
import com.solnefen.beachlandinghxdz.config.ConfigParser;
import com.solnefen.beachlandinghxdz.config.LevelData;
import com.solnefen.beachlandinghxdz.config.WaveData;
import com.solnefen.beachlandinghxdz.data.EnemyPlacer;
import com.solnefen.beachlandinghxdz.data.Layout;
import com.solnefen.beachlandinghxdz.resource.GameWorld;
import com.solnefen.beachlandinghxdz.resource.StatsFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules under the battle: level files, enemy placement, per-level stats, hits and rewards. */
@RunWith(RobolectricTestRunner.class)
public class BattleRulesTest {
	@Test
	public void parsesLevelFileIntoWavesOfBatches() {
		LevelData level = level("data/level1_info.xml");
		// Level 1 has two waves; wave "1" holds one batch and wave "2" holds two.
		assertEquals(List.of(2, 1, 2), List.of(level.getCount(), level.sizeOf("1"), level.sizeOf("2")));
		// Each batch holds nine count strings. They line up in order with Layout's nine point
		// lists: placing batch 2 of wave 2 gives two enemy1 points for the "2" in slot 0 and one
		// tank1 point for the "1" in slot 4.
		assertEquals(List.of("3", "0", "0", "0", "0", "0", "0", "0", "0"), batch(level, "1", "1").values);
		WaveData last = batch(level, "2", "2");
		assertEquals(List.of("2", "0", "0", "0", "1", "0", "0", "0", "0"), last.values);
		assertTrue(last.largeRange);
		// Level 9 parses to a count of zero rather than throwing.
		assertEquals(0, level("data/level9_info.xml").getCount());
	}

	@Test
	public void placesBatchApartOrInOneHiddenRow() {
		Device.start();
		LevelData level = level("data/level1_info.xml");
		// Placement is random, so the spread-out case is checked over 20 draws.
		for (int i = 0; i < 20; i++) {
			Layout layout = EnemyPlacer.pickRandomLayout(2, 2, level);
			assertFalse(layout.delayedReveal);
			assertNull(layout.enemy2Points);
			assertEquals(1, layout.tank1Points.size());
			List<Rectangle> boxes = new ArrayList<>();
			// A type-1 soldier's box is 26 by 52 with a y range of 59 rows. The tank's box is 73
			// by 70 and its y is fixed at 10.
			for (Object p : layout.enemy1Points) boxes.add(box((Point)p, 26, 52, 59));
			boxes.add(box((Point)layout.tank1Points.get(0), 73, 70, 0));
			assertEquals(3, boxes.size());
			// Every pair of the three boxes is checked in both directions, and none may overlap.
			for (Rectangle a : boxes) boxes.stream().filter(b -> b != a).forEach(b -> assertFalse(a.overlaps(b)));
		}
		// Clearing largeRange on the loaded batch makes the placer choose the overlap-allowed row,
		// which starts hidden.
		batch(level, "2", "2").largeRange = false;
		Layout row = EnemyPlacer.pickRandomLayout(2, 2, level);
		assertTrue(row.delayedReveal);
		// In the row every soldier sits at y 10, with x from 200 up to but not including 500.
		for (Object p : row.enemy1Points) assertTrue(((Point)p).y == 10 && ((Point)p).x >= 200 && ((Point)p).x < 500);
	}

	@Test
	public void statsGrowWithLevelAndType() {
		// Level 1, type 1: max HP 105, damage to the player 16, armor 8, exp reward 4, coin reward
		// 10.
		GameWorld soldier = StatsFactory.createConfig(1, 1, false);
		assertEquals(List.of(105, 16, 8, 4, 10), List.of(soldier.score, soldier.hp, soldier.coins, soldier.duration, soldier.bulletCount));
		// At level 8 the max HP doubles, from 105 to 210.
		assertEquals(210, StatsFactory.createConfig(8, 1, false).score);
		// With the third flag true the halt chance per frame becomes 0.106.
		assertEquals(0.106f, StatsFactory.createConfig(1, 1, true).shootInterval, 1e-6);
		// Type 8 gets a max HP of 0.
		assertEquals(0, StatsFactory.createConfig(1, 8, false).score);
		assertEquals(1315, StatsFactory.createBaseConfig(1).score);
	}

	@Test
	public void enemiesTakeArmouredHitsAndPayOncePerLife() {
		Device device = Device.start();
		TankHealth player = new TankHealth(0);
		GameWorld stats = StatsFactory.createConfig(1, 1, false);
		GroundEnemyActor soldier = new GroundEnemyActor(device.activity, 1, 100, 10, stats);
		soldier.setTarget(player);
		soldier.onHit(40, 0, 0);
		assertFalse(soldier.isDead());
		soldier.onHit(40, 0, 0);
		assertTrue(soldier.isDead());
		// The rewards come straight from the stats: bulletCount 10 as coins and duration 4 as exp.
		assertTrue(soldier.getCoins() == 10 && soldier.getExp() == 4);
		soldier.markRewarded();
		assertTrue(soldier.isRewarded());
		// reset clears both the dead and the rewarded flags, so a pooled enemy can pay out again
		// in its next life.
		soldier.reset(100, 10, stats);
		assertFalse(soldier.isDead() || soldier.isRewarded());
		TankHitActor tank = new TankHitActor(device.activity, 5, 100, 10, StatsFactory.createConfig(1, 5, false));
		tank.setTarget(player);
		// The type-5 tank survives ten hits of 60 and dies on the eleventh.
		for (int shot = 0; shot < 10; shot++) tank.onHit(60, 0, 0);
		assertFalse(tank.isDead());
		tank.onHit(60, 0, 0);
		assertTrue(tank.isDead());
		// TankHealth(0) is left with 442 HP after takeDamage(56).
		player.takeDamage(56);
		assertEquals(442, player.getHp());
		// A negative starting value counts as dead at once.
		assertTrue(new TankHealth(-1).isDead());
	}

	private static LevelData level(String file) {
		LevelData level = new LevelData();
		// Levels are read through the Robolectric application context, so the files come from the
		// app's assets.
		ConfigParser.load(RuntimeEnvironment.getApplication(), level, file);
		return level;
	}

	private static WaveData batch(LevelData level, String wave, String batch) {
		// getWaves maps a wave key to a map from batch key to WaveData. Both keys are strings
		// starting at "1".
		return (WaveData)((Map<?, ?>)level.getWaves().get(wave)).get(batch);
	}

	/** The placer's box in bottom-up stage coordinates, checked against its random range. */
	private static Rectangle box(Point p, int width, int height, int rows) {
		// The point must lie in the placer's range: x from 40 to below 670, y from 10 to 10 +
		// rows. The rectangle flips y against Device.HEIGHT so that overlaps can be compared in
		// stage space.
		assertTrue(p.x >= 40 && p.x < 670 && p.y >= 10 && p.y <= 10 + rows);
		return new Rectangle(p.x, Device.HEIGHT - p.y - height, width, height);
	}
}
