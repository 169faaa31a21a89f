/*
 * Holds the frame arrays and type flags for one enemy, filled by EnemyData.create while it builds
 * the enemy's animations.
 */
package com.solnefen.beachlandinghxdz.resource;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public final class EnemyAssets {
   public TextureRegion[] walkFrames;
   public TextureRegion[] effectFrames;
   public TextureRegion[] fireFrames;
   public TextureRegion[] hitFrames;
   public boolean soldier = false;
   public int type;
}
