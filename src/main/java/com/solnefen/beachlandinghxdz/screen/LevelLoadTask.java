/*
 * Loads a level's data as a Callable. It replaces levelData, fills it from the level's XML file,
 * logs timestamps around the parse, then has the screen load its waves and updates the wave
 * counter.
 */
package com.solnefen.beachlandinghxdz.screen;

import java.util.concurrent.Callable;

import com.solnefen.beachlandinghxdz.config.ConfigParser;
import com.solnefen.beachlandinghxdz.config.LevelData;

final class LevelLoadTask
  implements Callable
{
  final GameScreen screen;

  LevelLoadTask(GameScreen screen)
  {
    this.screen = screen;
  }

  public Object call() {
    this.screen.levelData = new LevelData();

    com.solnefen.beachlandinghxdz.resource.Logger.log("TAG", "开始解析" + System.currentTimeMillis());
    // The path is built from levelIndex, so level 3 reads "data/level3_info.xml".
    ConfigParser.load(this.screen.context, this.screen.levelData, "data/level" + this.screen.levelIndex + "_info.xml");
    com.solnefen.beachlandinghxdz.resource.Logger.log("TAG", "解析结束" + System.currentTimeMillis());
    com.solnefen.beachlandinghxdz.resource.Logger.log("TAG", "======mLevelIndex=" + this.screen.levelIndex);

    this.screen.loadWaveData();

    GameScreen localGameScreen = this.screen;
    // The label shows waveIndex out of waveTotal, for example "1/5".
    localGameScreen.waveLabel.setText(String.format("%d/%d", new Object[] { Integer.valueOf(this.screen.waveIndex), Integer.valueOf(this.screen.waveTotal) }));

    // The result is true on every successful run.
    return Boolean.valueOf(true);
  }
}
