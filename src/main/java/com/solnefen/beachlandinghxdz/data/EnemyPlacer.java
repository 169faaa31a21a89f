/*
 * Places enemies for one batch of a wave at random: pickRandomLayout fetches the batch's count
 * list and calls buildLayout until it returns a layout, and buildLayout fills each enemy group
 * through randomPositions. In the overlap-checking mode, ten rejected draws in a row set the
 * static restartRequested flag, which makes buildLayout drop the whole attempt and return null so
 * the loop starts over.
 */
package com.solnefen.beachlandinghxdz.data;

import android.graphics.Point;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.solnefen.beachlandinghxdz.config.LevelData;
import com.solnefen.beachlandinghxdz.config.WaveData;
import com.solnefen.beachlandinghxdz.resource.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public final class EnemyPlacer {
	/**
	 * Set by randomPositions when it gives up, then read and cleared by buildLayout, which returns
	 * null.
	 */
	private static boolean restartRequested = false;

	// Converts a top-down position into a rectangle in bottom-up screen coordinates
	private static Rectangle toScreenRect(int x, int y, int width, int height) {
		// Example: on an 800-pixel-high screen, y 10 with height 52 gives a bottom edge at 738.
		return new Rectangle(x, Gdx.graphics.getHeight() - y - height, width, height);
	}

	public static Layout pickRandomLayout(int wave, int batch, LevelData levelData) {
		// Batches are keyed by wave and batch number as strings; a missing key throws
		// NullPointerException.
		WaveData waveData = (WaveData) ((HashMap) levelData.getWaves().get(String.valueOf(wave)))
				.get(String.valueOf(batch));
		Layout layout = null;

		// Each pass redraws every group from scratch, and only an abandoned attempt returns null.
		while (layout == null) {

			Logger.debug("TAG", "====重复随机开始-------");
			if (waveData.largeRange) {
				// Both branches pass the negated largeRange flag, so a large-range wave builds in the
				// non-overlapping mode.
				layout = buildLayout(waveData.values, !waveData.largeRange);
			} else {
				layout = buildLayout(waveData.values, !waveData.largeRange);
			}
		}
		Logger.info("TAG", "=======>敌人位置随机成功===》");
		return layout;
	}

	/**
	 * Indexes 0 to 8 hold per-group counts as strings and are walked from 8 down, so the boss and
	 * the 73-wide groups claim space before the 26x52 groups at 0 to 3; higher indexes are
	 * ignored.
	 */
	private static Layout buildLayout(ArrayList arrayList,
			boolean enemyWaveLayoutMode) {
		ArrayList locationsA1 = new ArrayList();
		ArrayList locationsB1 = new ArrayList();
		ArrayList locationsA2 = new ArrayList();
		ArrayList locationsB2 = new ArrayList();
		ArrayList locationsA3 = new ArrayList();
		ArrayList locationsB3 = new ArrayList();
		ArrayList locationsA4 = new ArrayList();
		ArrayList locationsB4 = new ArrayList();
		ArrayList locationsBoss = new ArrayList();
		HashMap nEnemyCount = new HashMap();

		ArrayList occupiedRectangles = null;
		int offsetX;
		int rangeY;
		int rangeX;
		// True mode passes no restriction list, so no overlap check or restart occurs, x lands in
		// 200..499 and y is always 10; false mode tracks placed rectangles, x lands in 40..669 and
		// the 26x52 groups draw y in 10..69.
		if (enemyWaveLayoutMode) {
			offsetX = 200;
			rangeY = 0;
			rangeX = 300;
		} else {
			occupiedRectangles = new ArrayList();
			offsetX = 40;
			rangeY = 59;
			rangeX = 630;
		}
		// A count of zero leaves that group's list null, not empty.
		int enemyCount = arrayList.size() - 1;
		while (enemyCount >= 0) {
			// Catches a give-up from the previous group's call before drawing more; clearing the
			// flag lets the next attempt start clean.
			if (restartRequested) {
				restartRequested = false;
				return null;
			}
			int rand = 0;
			switch (enemyCount) {
			case 8:
				locationsBoss = randomPositions(rangeX, 1, offsetX,
						Integer.valueOf((String) arrayList.get(enemyCount)),
						99, 40, occupiedRectangles);
				break;
			case 7:
				String[] thirdWingStr = ((String) arrayList.get(enemyCount))
						.split(",");
				// Field 0 is the count; the string needs 1 + 4k fields, or the loop below reads
				// past the end and throws.
				locationsA4 = randomPositions(rangeX, 1, offsetX,
						Integer.valueOf(thirdWingStr[0]), 58, 46,
						occupiedRectangles);
				rand = 0;
				// The remaining values come in groups of four
				for (int i = 1; i < thirdWingStr.length; i += 4, ++rand) {
					ArrayList thirdWingArrayList = new ArrayList();
					thirdWingArrayList.add(thirdWingStr[i]);
					thirdWingArrayList.add(thirdWingStr[i + 1]);
					thirdWingArrayList.add(thirdWingStr[i + 2]);
					thirdWingArrayList.add(thirdWingStr[i + 3]);
					// For example "2,a,b,c,d,e,f,g,h" places two enemies and stores four-field
					// groups under keys 0 and 1.
					nEnemyCount.put(rand, thirdWingArrayList);
				}
				break;
			case 6:
				locationsA3 = randomPositions(rangeX, 1, offsetX,
						Integer.valueOf((String) arrayList.get(enemyCount)),
						73, 55, occupiedRectangles);
				break;
			case 5:
				locationsA2 = randomPositions(rangeX, 1, offsetX,
						Integer.valueOf((String) arrayList.get(enemyCount)),
						73, 63, occupiedRectangles);
				break;
			case 4:
				locationsA1 = randomPositions(rangeX, 1, offsetX,
						Integer.valueOf((String) arrayList.get(enemyCount)),
						73, 70, occupiedRectangles);
				break;
			case 3:
				locationsB4 = randomPositions(rangeX, rangeY + 1, offsetX,
						Integer.valueOf((String) arrayList.get(enemyCount)),
						26, 52, occupiedRectangles);
				break;
			case 2:
				locationsB3 = randomPositions(rangeX, rangeY + 1, offsetX,
						Integer.valueOf((String) arrayList.get(enemyCount)),
						26, 52, occupiedRectangles);
				break;
			case 1:
				locationsB2 = randomPositions(rangeX, rangeY + 1, offsetX,
						Integer.valueOf((String) arrayList.get(enemyCount)),
						26, 52, occupiedRectangles);
				break;
			case 0:
				locationsB1 = randomPositions(rangeX, rangeY + 1, offsetX,
						Integer.valueOf((String) arrayList.get(enemyCount)),
						26, 52, occupiedRectangles);
				break;
			default:
				break;
			}
			--enemyCount;
		}
		// A give-up in the last group placed, index 0, is only caught here, since the loop has
		// already ended.
		if (restartRequested) {
			restartRequested = false;
			return null;
		} else {
			Logger.info("TAG", "=======随机结束======");
			Layout localLayout = new Layout(locationsB1, locationsB2,
					locationsB3, locationsB4, locationsA1, locationsA2,
					locationsA3, locationsA4, locationsBoss, nEnemyCount,
					enemyWaveLayoutMode);
			return localLayout;
		}
	}

	/**
	 * Returns totalSteps top-down points with x = offsetStartX + random below maxSteps and y = 10
	 * + random below startSteps, or null for a zero count or a give-up. A non-null
	 * restrictedLocations gets each accepted rectangle appended, so later groups in the same
	 * attempt avoid it.
	 */
	private static ArrayList randomPositions(int maxSteps, int startSteps,
			int offsetStartX, int totalSteps, int mainWidth, int mainHeight,
			ArrayList restrictedLocations) {

		if (totalSteps == 0) {
			return null;
		} else {
			ArrayList possibleLocations = new ArrayList();
			Random localRandom = new Random();
			int randomWidth = localRandom.nextInt(maxSteps);
			int randomHeight = localRandom.nextInt(startSteps);
			int nSteps = 0;
			int tmpSteps = 0;
			int newNSteps = 10;
			boolean trialInvalid;
			while (nSteps < totalSteps) {
				do {
					randomWidth = offsetStartX + localRandom.nextInt(maxSteps);
					randomHeight = 10 + localRandom.nextInt(startSteps);
					trialInvalid = false;
					for (int nRestrictions = 0; restrictedLocations != null
							&& nRestrictions < restrictedLocations.size(); ++nRestrictions) {
						Rectangle tmpLocation = (Rectangle) restrictedLocations
								.get(nRestrictions);
						Rectangle diffLocation = toScreenRect(randomWidth,
								randomHeight, mainWidth, mainHeight);
						if (!Intersector.overlaps(diffLocation, tmpLocation)) {
							continue;
						}

						trialInvalid = true;
						break;
					}

					if (trialInvalid) {
						// Counts rejections in a row for the current enemy; it resets after each
						// accepted point.
						tmpSteps = tmpSteps + 1;
						// Too many collisions: ask the caller to start over
						if (tmpSteps >= newNSteps) {
							Logger.debug("TAG",
									"=====isRandomRestart=" + restartRequested);
							restartRequested = true;
							return null;
						}
					}
				} while (trialInvalid);

				tmpSteps = 0;
				possibleLocations.add(new Point(randomWidth, randomHeight));

				if (restrictedLocations != null) {
					restrictedLocations.add(toScreenRect(randomWidth,
							randomHeight, mainWidth, mainHeight));
				}
				++nSteps;
			}
			return possibleLocations;
		}
	}
}
