package com.solnefen.beachlandinghxdz.data;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One spawn pattern for a batch, built by EnemyPlacer. Each point list holds android.graphics.Point
 * positions and is null when the wave asks for none of that type. tank4Paths maps 0, 1, ... to the
 * per-vehicle counts of unit types 1-4 (as strings). delayedReveal goes with the overlap-allowed
 * placement: the actors start hidden and ActorRevealGroup shows them one by one.
 */
public final class Layout {
	/**
	 * Raw lists of android.graphics.Point, so readers cast each element; null means none of this
	 * type.
	 */
	public final ArrayList enemy1Points;
	public final ArrayList enemy2Points;
	public final ArrayList enemy3Points;
	public final ArrayList enemy4Points;
	public final ArrayList tank1Points;
	public final ArrayList tank2Points;
	public final ArrayList tank3Points;
	public final ArrayList tank4Points;
	public final ArrayList planePoints;
	public final HashMap tank4Paths;
	/**
	 * When true, the placer put the batch in one row (y 10, x from 200 to 499), overlapping
	 * allowed.
	 */
	public final boolean delayedReveal;

	/**
	 * Keeps the given lists and map as they are; a null list stays null.
	 */
	public Layout(ArrayList enemy1Points, ArrayList enemy2Points, ArrayList enemy3Points,
			ArrayList enemy4Points, ArrayList tank1Points, ArrayList tank2Points,
			ArrayList tank3Points, ArrayList tank4Points, ArrayList planePoints,
			HashMap tank4Paths, boolean delayedReveal) {
		this.enemy1Points = enemy1Points;
		this.enemy2Points = enemy2Points;
		this.enemy3Points = enemy3Points;
		this.enemy4Points = enemy4Points;
		this.tank1Points = tank1Points;
		this.tank2Points = tank2Points;
		this.tank3Points = tank3Points;
		this.tank4Points = tank4Points;
		this.planePoints = planePoints;
		this.tank4Paths = tank4Paths;
		this.delayedReveal = delayedReveal;
	}
}
