/*
 * Runs one round of the shooting game, from the level panel through play to the win or lose panel.
 * show() builds the stage, the heads-up display, the panels and their listeners, and resets the
 * round counters. Each frame, render() moves the crosshair from the touchpad, repeats held shots
 * and tests the single pending bullet against every enemy in the shared list. When that list
 * empties it moves on to the next batch, wave and level. A static state value chooses what is
 * shown and accepted: the level panel (0), play (1), the pause menu (3), the end of a round (5)
 * and the guide (7). Enemies come from a pooled EntityPool and go back through recycleEnemies
 * before each new batch. saveProgress, which hide() also calls, writes progress, coins and ammo to
 * SharedPreferences and to the EquipState store.
 */
package com.solnefen.beachlandinghxdz.screen;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Touchpad;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.SnapshotArray;
import com.solnefen.beachlandinghxdz.MainActivity;
import com.solnefen.beachlandinghxdz.actor2.ActorRevealGroup;
import com.solnefen.beachlandinghxdz.actor2.AnimatedRegionActor;
import com.solnefen.beachlandinghxdz.actor2.DigitDisplayActor;
import com.solnefen.beachlandinghxdz.actor2.FloatingTip;
import com.solnefen.beachlandinghxdz.actor2.FlyingEnemyActor;
import com.solnefen.beachlandinghxdz.actor2.GroundEnemyActor;
import com.solnefen.beachlandinghxdz.actor2.TankActor;
import com.solnefen.beachlandinghxdz.actor2.TankHealth;
import com.solnefen.beachlandinghxdz.actor2.TankHitActor;
import com.solnefen.beachlandinghxdz.actor2.WaveBanner;
import com.solnefen.beachlandinghxdz.actor2.WeaponInfo;
import com.solnefen.beachlandinghxdz.actor2.WeaponPanel;
import com.solnefen.beachlandinghxdz.actor2.WrappedLabelActor;
import com.solnefen.beachlandinghxdz.data.EnemyPlacer;
import com.solnefen.beachlandinghxdz.data.GameConfig;
import com.solnefen.beachlandinghxdz.data.Layout;
import com.solnefen.beachlandinghxdz.config.LevelData;
import com.solnefen.beachlandinghxdz.database.EquipState;
import com.solnefen.beachlandinghxdz.actor.Enemy;
import com.solnefen.beachlandinghxdz.pool.EntityPool;
import com.solnefen.beachlandinghxdz.pool.PoolManager;
import com.solnefen.beachlandinghxdz.resource.AnimatedSprite;
import com.solnefen.beachlandinghxdz.resource.AtlasManager;
import com.solnefen.beachlandinghxdz.resource.CollisionUtil;
import com.solnefen.beachlandinghxdz.resource.GameWorld;
import com.solnefen.beachlandinghxdz.resource.Logger;
import com.solnefen.beachlandinghxdz.resource.PrefsHelper;
import com.solnefen.beachlandinghxdz.resource.SharedLists;
import com.solnefen.beachlandinghxdz.resource.SoundPlayer;
import com.solnefen.beachlandinghxdz.resource.StatsFactory;
import com.solnefen.beachlandinghxdz.widget.SpriteGroup;
import com.solnefen.beachlandinghxdz.widget.TextureAtlas;
import com.solnefen.beachlandinghxdz.widget.FlippedFont;
import com.solnefen.beachlandinghxdz.widget.ConfirmDialog;
import com.solnefen.beachlandinghxdz.widget.ImageButton;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

public class GameScreen extends BaseScreen {
	  private static final String logTag =  GameScreen.class.getName();
	  /**
	   * Static, so every instance and any class in the package reads the same value. render and
	   * show act on 0 (level panel), 1 (play), 2 (show loads wave data at once and goes straight
	   * to play), 3 (pause menu), 5 (round over) and 7 (guide overlay). 6 is set when the shop is
	   * offered, and show treats 4 like 1, 3 and 5.
	   */
	  static int state = 0;
	  /**
	   * Becomes true once the three-second countdown ends. Until then the stage does not act and
	   * the play clock in elapsedTime stays still.
	   */
	  private static boolean introFinished = false;

	  /**
	   * When true, show starts at savedLevel, savedWave and savedBatch instead of wave 1, batch 0
	   * of the level already set.
	   */
	  private boolean restoreState = false;
	  private int savedLevel = 1;
	  private int savedWave = 1;
	  private int savedBatch = 0;

	  Context context = null;
	  Stage stage = null;
	  
	  private TextureAtlas gameAtlas = null;
	  private TextureAtlas uiAtlas = null;
	  private TextureAtlas countdownAtlas = null;
	  
	  private TextureAtlas chapterAtlas = null;
	  
	  private TextureRegion background = null;
	  private TextureRegion levelDescBg = null;
	  private TextureRegion equipButtonUp = null;
	  private TextureRegion equipButtonDown = null;
	  private TextureRegion shopButtonUp = null;
	  private TextureRegion shopButtonDown = null;
	  
	  private TextureRegion beginButtonUp = null;
	  private TextureRegion beginButtonDown = null;
	  private TextureRegion settingBg = null;
	  
	  private TextureRegion pauseSettingUp = null;
	  private TextureRegion pauseSettingDown = null;
	  
	  private TextureRegion continueButtonUp = null;
	  private TextureRegion continueButtonDown = null;
	  private TextureRegion quitButtonUp = null;
	  private TextureRegion quitButtonDown = null;
	  private TextureRegion shopIconUp = null;
	  private TextureRegion shopIconDown = null;
	  private TextureRegion equipIconUp = null;
	  private TextureRegion equipIconDown = null;
	  private TextureRegion goldRegion = null;
	  private TextureRegion settingNoPress = null;
	  private TextureRegion settingPress = null;
	  private TextureRegion loseDialogBg = null;
	  private TextureRegion winBarBg = null;
	  private TextureRegion lifeBarBg = null;
	  private TextureRegion fullBloodRegion = null;
	  private TextureRegion startAgainUp = null;
	  private TextureRegion startAgainDown = null;
	  private TextureRegion fenceRegion = null;
	  private TextureRegion fullExplodePress = null;
	  private TextureRegion fullExplodeUnpress = null;
	  private TextureRegion missileUnpress = null;
	  private TextureRegion missilePress = null;
	  private TextureRegion shopUnpress = null;
	  private TextureRegion shopPress = null;
	  private TextureRegion[] addButtonRegions = null;
	  
	  TextureRegion[] guideRegions = null;
	  TextureRegion guideRegion = null;
	  
	  private TextureRegion settingPanelBg = null;
	  private TextureRegion checkmarkRegion = null;
	  private TextureRegion applyButtonUp = null;
	  private TextureRegion applyButtonDown = null;
	  private TextureRegion cancelButtonUp = null;
	  private TextureRegion cancelButtonDown = null;
	  private TextureRegion bloodFrameRegion = null;
	  private TextureRegion chapterRegion = null;
	  
	  private TextureRegion subRegion;
	  
	  /**
	   * Frame arrays sized to match the atlas regions that init fills in: two hurt-flash frames,
	   * four dirt-puff frames, ten explosion frames, three countdown digits and eight chapter
	   * backgrounds.
	   */
	  private TextureRegion[] loseBloodFrames = new TextureRegion[2];
	  private TextureRegion[] soilFrames = new TextureRegion[4];
	  TextureRegion[] explodeFrames = new TextureRegion[10];
	  private TextureRegion[] countdownFrames = new TextureRegion[3];
	  /**
	   * Indexed by levelIndex - 1 in show, so levelIndex must be between 1 and 8 when a fresh
	   * stage is built.
	   */
	  private TextureRegion[] chapterBackgrounds = new TextureRegion[8];
	  
	  private Image fenceImage = null;
	  private Image goldImage = null;
	  private Image bloodFrameImage = null;
	  private Image chapterImage = null;
	  Image bloodPackButton = null;
	  Image[] settingCheckmarks = new Image[3];
	  
	  private ImageButton levelEquipButton = null;
	  private ImageButton levelShopButton = null;
	  private ImageButton levelBeginButton = null;
	  
	  private ImageButton settingsButton = null;
	  private ImageButton continueMenuButton = null;
	  private ImageButton quitMenuButton = null;
	  private ImageButton shopMenuButton = null;
	  private ImageButton equipMenuButton = null;
	  private ImageButton settingApplyButton = null;
	  private ImageButton settingCancelButton = null;
	  
	  private ImageButton pauseButton = null;
	  private ImageButton shopButton = null;
	  Button missileButton = null;
	  private Button fullExplodeButton = null;
	  private Button fireButton = null;
	  
	  private SpriteGroup pauseMenuPanel = null;
	  private SpriteGroup settingsDetailPanel = null;
	  private SpriteGroup levelPanel = null;
	  private SpriteGroup winPanel = null;
	  private SpriteGroup losePanel = null;
	  
	  private TextureRegion circleRegion = null;
	  private TextureRegion shotPressRegion = null;
	  private TextureRegion shotNormalRegion = null;
	  private TextureRegion directionCircleRegion = null;
	  
	  private TextureRegion[] lockRegions = new TextureRegion[2];
	  
	  private Animation<TextureRegion> loseBloodAnim = null;
	  private AnimatedSprite countdownAnim = null;
	  private Touchpad movePad = null;
	  
	  EquipState database = null;
	  
	  /**
	   * Bottom-left corner of the crosshair in the fixed 800 x 480 stage space. Shots start from
	   * the crosshair's centre, which is this point plus half its size.
	   */
	  float playerX = 0.0F;
	  
	  float playerY = 0.0F;
	  
	  private float playerWidth;
	  private float playerHeight;
	  
	  /**
	   * Play clock. It grows only while state is 1 and the countdown has finished, so effect
	   * animations, the fire interval, the hurt flash and the reload delay all pause outside play.
	   */
	  float elapsedTime = 0.0F;
	  
	  /**
	   * levelIndex and waveIndex count from 1. batchIndex 0 means no batch of the current wave has
	   * been spawned yet.
	   */
	  int levelIndex = 0;
	  int waveIndex = 1;
	  
	  private int batchIndex = 0;
	  
	  /**
	   * volatile, so a value written on another thread is seen by the render thread. show may
	   * start level loading on a worker thread.
	   */
	  private volatile int maxLevel = 0;
	  private volatile int batchTotal = 0;
	  volatile int waveTotal = 0;
	  /**
	   * killCount and killExp count only the current round and are shown on the end panels.
	   * expTotal is the running total kept in preferences.
	   */
	  int killCount = 0;
	  private int killExp = 0;
	  
	  /**
	   * Raw lists of AnimatedSprite. effects holds shot explosions and dirt puffs. bombExplosions
	   * holds effects that must finish before the next batch may spawn.
	   */
	  private ArrayList effects = new ArrayList();
	  ArrayList bombExplosions = new ArrayList();
	  /**
	   * 0 means the gun is not empty. Otherwise it holds the play time at which the magazine ran
	   * dry, which starts the three-second automatic reload.
	   */
	  private float noBulletSince = 0.0F;
	 
	  /**
	   * Play time of the last shot. A held trigger fires again 0.15 s after it.
	   */
	  private float fireStartTime = 0.0F;
	  
	  /**
	   * Centre of the crosshair at the last shot. It is used as the hit point for gun shots and as
	   * the spot where shot effects are placed.
	   */
	  private float bulletX = 0.0F;
	  private float bulletY = 0.0F;
	  /**
	   * currentHealth / maxHealth gives the share of the life bar drawn at the end of render.
	   */
	  private float currentHealth = 0.0F;
	  
	  private float maxHealth = 0.0F;
	  /**
	   * sensitivity is the touchpad speed factor from the "sensitivity_setting" preference, 3 by
	   * default. The settings panel knows the values 2, 3 and 5. pendingSensitivity holds a choice
	   * not yet applied while sensitivityChanged is true.
	   */
	  float sensitivity = 0.0F;
	  float pendingSensitivity = 0.0F;
	  int expTotal = 0;
	  private float stateTime = 0.0F;
	  
	  int bombCount = 0;
	  int missileCount = 0;
	  int healCount = 0;
	  int bulletCount = 0;
	  public WeaponInfo weaponInfo;
	  /**
	   * Experience earned per kill is multiplied by this value, which is read from the equipment
	   * store in show.
	   */
	  private int expMultiplier = 1;
	  
	  /**
	   * coins is the player's total, written to preferences by saveProgress. levelCoins adds up
	   * only what addCoins has given during this screen's life.
	   */
	  int coins = 0;
	  private int levelCoins = 0;
	
	  private PoolManager poolManager;
	  
	  private EntityPool enemyPool;
	  
	  private boolean paused = false;
	  
	  /**
	   * During play render recomputes this every frame. It is false while enemies remain, and true
	   * when the level has rolled over, which triggers the win panel.
	   */
	  private boolean levelCleared = true;
	  /**
	   * Set when play runs past the last level (maxLevel).
	   */
	  boolean allLevelsDone = false;
	  
	  /**
	   * Set by launchProjectile. While it stays true, render keeps firing every 0.15 s of play
	   * time.
	   */
	  boolean fireHeld = false;
	  boolean musicOn = true;

	  boolean soundOn = true;

	  boolean sensitivityChanged = false;

	  boolean settingsOpen = false;

	  /**
	   * true selects the cannon: missileCount, a square hit area of side getExtra(), and
	   * coin-bought refills. false selects the gun: bulletCount, a 4 x 4 hit area and free
	   * refills.
	   */
	  boolean missileMode = false;
	  DigitDisplayActor coinDisplay;
	  Label ammoLabel;
	  private Label levelLabel;
	  Label waveLabel;
	  private AnimatedRegionActor crosshair;
	  private WrappedLabelActor levelTitle;
	  private Label bonusLabel;
	  private ImageButton winShopButton;
	  private ImageButton winQuitButton;
	  private ImageButton winContinueButton;
	  
	  TankHealth playerHealth;
	  private Label winKillsLabel;
	  private Label winExpLabel;
	  private Label loseKillsLabel;
	  private Label loseExpLabel;
	  private ImageButton loseRestartButton;
	  private ImageButton loseShopButton;
	  private ImageButton loseQuitButton;
	  
	  private FlippedFont labelFont;

	  private Label.LabelStyle labelStyle;
	  
	  Rectangle bloodPackBounds = new Rectangle(337.0F, 0.0F, 158.0F, 50.0F);
	  WeaponPanel weaponPanel;
	  private WaveBanner waveIndicator;
	  ConfirmDialog messageDialog;
	  volatile LevelData levelData;
	  /**
	   * Holds every spawned enemy. With reveal switched on it keeps them hidden and shows them
	   * over time at an interval chosen by level.
	   */
	  private ActorRevealGroup enemyGroup;
	  
	  /**
	   * The pool comes from the PoolManager singleton. The single WeaponInfo is reused for every
	   * shot and is the object placed in SharedLists.bullets.
	   */
	  public GameScreen(Context context) {
	    this.context = context;
	    
	    this.poolManager = PoolManager.getInstance();
	    this.enemyPool = this.poolManager.getPool();
	    this.weaponInfo = new WeaponInfo();
	  }
	  
	  /**
	   * Builds stats for the current level, the enemy type (1 to 4 here) and whether the cannon
	   * has been used, then takes a ground enemy from the pool. When visible is false the enemy
	   * waits hidden in enemyGroup until the group reveals it.
	   */
	  private void spawnEnemy(int type, float x, float y, boolean visible)
	  {
	    GameWorld config = StatsFactory.createConfig(this.levelIndex, type, this.database.hasUsedCannon());
	    
	    GroundEnemyActor enemy = this.enemyPool.obtainGroundEnemy(this.context, type, x, y, config, this.playerHealth);
	    this.enemyGroup.addActor(enemy);
	    enemy.setVisible(visible);
	    enemy.setTarget(this.playerHealth);
	  }
	  
	  /**
	   * Walks the group depth first and sends nested groups through the same pass. Each Enemy
	   * found is handed back to the pool, and finally every child is removed from the group. A
	   * null group does nothing, which covers the first show before enemyGroup exists.
	   */
	  private void recycleEnemies(Group group)
	  {
	    Logger.info("TAG", "====recyleEnemyFromGroup\u56de\u6536====");
	    if (group != null)
	    {
	      SnapshotArray array = group.getChildren();
	      for (int i = 0; i < array.size; i++) {
	        if (array.get(i) != null)
	        {
	          if ((array.get(i) instanceof Group)) {
	            recycleEnemies((Group)array.get(i));
	          }
	          if ((array.get(i) instanceof Enemy))
	          {
	            if ((array.get(i) instanceof FlyingEnemyActor)) {
	              Logger.warn("TAG", "------\u98de\u673a\u88ab\u56de\u6536----");
	            }
	            Enemy enemy = (Enemy)array.get(i);
	            this.enemyPool.recycle(enemy);
	          } } }
	    
	      // Clearing after the loop keeps the child array intact while it is being read by index.
	      group.clear();
	    }
	  }
	  
	  /**
	   * Makes a new Image and FloatingTip on each call and puts both at (x, y) on the stage.
	   * Callers use it to show a price, for example the blood pack cost 50 px right and 40 px
	   * above the blood pack button.
	   */
	  final void showFloatingText(String text, float x, float y) {
	    Image image = new Image(new TextureRegionDrawable(this.subRegion));
	    FloatingTip floatText = new FloatingTip(this.uiAtlas, image);
	    floatText.setLabelX(x);
	    floatText.setLabelY(y);
	    image.setX(x);
	    image.setY(y);
	    floatText.setText(text);
	    floatText.addToStage(this.stage);
	  }
	  
	  /**
	   * Draws each effect for the current play time and removes it from the list once its
	   * animation has finished. Bomb explosions stay where they were spawned, and other effects
	   * follow their own path over time.
	   */
	  private void drawEffects(ArrayList effectList, boolean fixedPosition)
	  {
	    if (!effectList.isEmpty())
	    {
	      Iterator iterator = effectList.iterator();
	      
	      while (iterator.hasNext())
	      {
	        AnimatedSprite effect = (AnimatedSprite)iterator.next();
	        
	        // The frame is taken before the finish check. A finished effect is dropped through
	        // iterator.remove, so the list can shrink while it is being walked.
	        TextureRegion region = effect.getFrame(this.elapsedTime);
	        
	        if (!effect.isFinished(this.elapsedTime)) {
	          float x;
	          float y;
	          if (fixedPosition)
	          {
	            x = effect.getX();
	            y = effect.getY();
	          }
	          else
	          {
	            x = effect.getDrawX(this.elapsedTime);
	            y = effect.getDrawY(this.elapsedTime);
	          }
	          
	          // typed effects are explosions drawn scaled around their centre
	          if (effect.getTag() != -1) {
	            Logger.debug("TAG", "===\u7ed8\u5236\u7206\u70b8\u6548\u679c===");
	          
	            Logger.debug("TAG", "====x=" + x + "====y=" + y);
	            // A new region copy and Sprite are made for every frame drawn. A Sprite built from
	            // a region scales around its centre.
	            TextureRegion newregion = new TextureRegion(region);
	            Sprite sprite = new Sprite(newregion);
	            
	            sprite.setScale(effect.getScale());
	            sprite.setScale(effect.getScale(), effect.getScale() - 0.2F);
	        
	            // Offsets use the unscaled sprite size. For a frame 120 px tall, kinds 0 and 1
	            // start 50 px below the stored point (5/12) and kind 2 starts 45 px below (9/24),
	            // both centred horizontally on it.
	            float posX = effect.getX() - sprite.getWidth() / 2.0F;
	            
	            float posY = effect.getTag() != 2 ? 
	              effect.getY() - sprite.getHeight() * 5.0F / 12.0F : 
	              effect.getY() - sprite.getHeight() * 9.0F / 24.0F;
	              
	            sprite.setPosition(posX, posY);
	            Logger.debug("TAG", "====\u7f29\u653e\u56e0\u5b50=" + effect.getScale());
	            sprite.draw(this.stage.getBatch());
	          }
	          else
	          {
	            // Untagged effects are drawn unscaled with their bottom-left corner at the
	            // computed point.
	            this.stage.getBatch().draw(region, x, y);
	          }
	        } else {
	          iterator.remove();
	        }
	      }
	    }
	  }
	  
	  /**
	   * Only sets the state. The countdown, touch enabling and wave banner follow on the next
	   * render frames.
	   */
	  public static void startPlaying() {
	    state = 1;
	  }
	  
	  public static void setState(int newState) {
	    state = newState;
	  }
	  
	  /**
	   * Same as spawnEnemy but for the tank types 5 to 7, which come from the pool's TankHitActor
	   * supply.
	   */
	  private void spawnTank(int type, float x, float y, boolean visible)
	  {
	    GameWorld config = StatsFactory.createConfig(this.levelIndex, type, this.database.hasUsedCannon());
	    
	    TankHitActor tank = this.enemyPool.obtainTankHit(this.context, type, x, y, config, this.playerHealth);
	    
	    tank.setTarget(this.playerHealth);
	    this.enemyGroup.addActor(tank);
	    tank.setVisible(visible);
	    tank.setTarget(this.playerHealth);
	  }
	  
	  public static int getState() {
	    return state;
	  }
	  
	  public static boolean isIntroFinished() {
	    return introFinished;
	  }
	  
	  /**
	   * Raises both the lasting total, which saveProgress writes, and this round's figure, which
	   * the end panels show.
	   */
	  final void addExperience(int amount) { this.expTotal += amount;
	    this.killExp += amount;
	  }

	  // Uses a stored blood pack, else buys one with coins, else offers the shop.
	  static void useBloodPack(GameScreen screen) {
	    if (screen.healCount > 0) {
	      // A pack is used only when health is below maximum, so tapping at full health uses no
	      // pack and no coins.
	      if (screen.playerHealth.getHp() < screen.playerHealth.getMaxHp()) {
	        SoundPlayer.playSound("addhp");
	        screen.playerHealth.restore();
	        screen.healCount--;
	        screen.database.setBloodPack(screen.healCount);
	        // The stored pack count is written through at once rather than waiting for
	        // saveProgress.
	        screen.database.save();
	      }
	    } else if (screen.coins >= GameConfig.rewardAmounts[0]) {
	      if (screen.playerHealth.getHp() < screen.playerHealth.getMaxHp()) {
	        SoundPlayer.playSound("addhp");
	        screen.showFloatingText(new StringBuilder(String.valueOf(GameConfig.rewardAmounts[0])).toString(),
	            screen.bloodPackButton.getX() + 50.0F, screen.bloodPackButton.getY() + 40.0F);
	        screen.playerHealth.restore();
	        screen.coins -= GameConfig.rewardAmounts[0];
	        screen.coinDisplay.setDigits(String.valueOf(screen.coins));
	        SharedPreferences preferences = PrefsHelper.getPrefs(screen.context);
	        preferences.edit().putInt("coin", screen.coins).commit();
	      }
	    } else {
	      // With neither packs nor enough coins, the state becomes 6, the shop tab is set to index
	      // 0 and the message dialog opens on the stage. The dialog's listeners decide what
	      // follows.
	      state = 6;
	      ((MainActivity)screen.context).setShopIndex(0);
	      screen.messageDialog.setMessage("\u4eb2\uff0c\u60a8\u76ee\u524d\u7684\u91d1\u5e01\u4e0d\u8db3\u8d2d\u4e70\u8840\u5305\uff0c\u53ef\u5145\u503c\u83b7\u5f97\u66f4\u591a\u91d1\u5e01\uff0c\u8bf7\u70b9\u51fb\u786e\u5b9a\u8fdb\u5165\u5546\u5e97\u8d2d\u4e70\u3002");
	      screen.messageDialog.show(screen.stage);
	    }
	  }
	  
	  /**
	   * Spawns one batch from a randomly picked layout for the current wave and batch. It
	   * refreshes the wave label, the level label and the wave banner first. render calls it after
	   * advancing batchIndex and waveIndex.
	   */
	  private void initEnemies()
	  {
	    Logger.info("TAG", "===>\u5f00\u59cb\u521d\u59cb\u5316\u654c\u4eba=====");
	    // Spawns a batch only while a wave is in progress. When levelCleared is true the level is
	    // over and nothing is placed.
	    if (!this.levelCleared)
	    {
	      // With no live enemies in the shared list, anything still in the group is handed back to
	      // the pool before new ones are added.
	      if (SharedLists.enemies.size() == 0) {
	        recycleEnemies(this.enemyGroup);
	      }
	      // After a wave change render sets batchIndex to 0, and this step turns that into batch
	      // 1. Within a wave, batch 2 stays 2.
	      if (this.batchIndex == 0) {
	        this.batchIndex += 1;
	      }
	      this.waveLabel.setText(String.format("%d/%d", new Object[] { Integer.valueOf(this.waveIndex), Integer.valueOf(this.waveTotal) }));
	      Logger.info("TAG", "=====mLevelIndex=" + this.levelIndex);
	      Logger.info("TAG", "=====mWaveIndex=" + this.waveIndex);
	      Logger.info("TAG", "mBatchIndex=" + this.batchIndex);
	      // The last wave of the level passes true to the banner, every other wave false.
	      if (this.waveIndex == this.waveTotal) {
	        this.waveIndicator.showWave(this.waveIndex, true);
	      }
	      else {
	        this.waveIndicator.showWave(this.waveIndex, false);
	      }
	      this.levelLabel.setText(String.format("%d", new Object[] { Integer.valueOf(this.levelIndex) }));
	      
	      // Every point list may be null and is then skipped. Ground enemies use types 1 to 4,
	      // tank lists use 5 to 7 through spawnTank, the fourth tank list uses path-following
	      // TankActor, and planes use stats type 9.
	      Layout pattern = EnemyPlacer.pickRandomLayout(this.waveIndex, this.batchIndex, this.levelData);
	      // With delayedReveal every enemy below is added hidden and the group reveals them over
	      // time. Without it they appear at once.
	      this.enemyGroup.setRevealing(pattern.delayedReveal);
	      this.enemyGroup.setRevealIntervalByLevel(this.levelIndex);
	      if (pattern.enemy1Points != null) {
	        for (int i = 0; i <= pattern.enemy1Points.size() - 1; i++)
	        {
	          spawnEnemy(1, ((Point)pattern.enemy1Points.get(i)).x, ((Point)pattern.enemy1Points.get(i)).y, !pattern.delayedReveal);
	        }
	      }
	      if (pattern.enemy2Points != null) {
	        for (int i = 0; i <= pattern.enemy2Points.size() - 1; i++)
	        {
	          float x = ((Point)pattern.enemy2Points.get(i)).x;
	          float y = ((Point)pattern.enemy2Points.get(i)).y;
	          Logger.info("TAG", "=====\u654c\u4eba2\u5750\u6807x=" + x + "====y=" + y);
	          spawnEnemy(2, x, y, !pattern.delayedReveal);
	        }
	      }
	      if (pattern.enemy3Points != null) {
	        for (int i = 0; i <= pattern.enemy3Points.size() - 1; i++)
	        {
	          float x = ((Point)pattern.enemy3Points.get(i)).x;
	          float y = ((Point)pattern.enemy3Points.get(i)).y;
	          Logger.info("TAG", "=====\u654c\u4eba3\u5750\u6807x=" + x + "====y=" + y);
	          spawnEnemy(3, x, y, !pattern.delayedReveal);
	        }
	      }
	      if (pattern.enemy4Points != null) {
	        for (int i = 0; i <= pattern.enemy4Points.size() - 1; i++)
	        {
	          float x = ((Point)pattern.enemy4Points.get(i)).x;
	          float y = ((Point)pattern.enemy4Points.get(i)).y;
	          Logger.info("TAG", "=====\u654c\u4eba4\u5750\u6807x=" + x + "====y=" + y);
	          spawnEnemy(4, x, y, !pattern.delayedReveal);
	        }
	      }
	      if (pattern.tank1Points != null) {
	        for (int i = 0; i <= pattern.tank1Points.size() - 1; i++)
	        {
	          float x = ((Point)pattern.tank1Points.get(i)).x;
	          float y = ((Point)pattern.tank1Points.get(i)).y;
	          Logger.info("TAG", "=====tank1\u5750\u6807x=" + x + "====y=" + y);
	          spawnTank(5, x, y, !pattern.delayedReveal);
	        }
	      }
	      if (pattern.tank2Points != null) {
	        for (int i = 0; i <= pattern.tank2Points.size() - 1; i++)
	        {
	          float x = ((Point)pattern.tank2Points.get(i)).x;
	          float y = ((Point)pattern.tank2Points.get(i)).y;
	          Logger.info("TAG", "=====tank2\u5750\u6807x=" + x + "====y=" + y);
	          spawnTank(6, x, y, !pattern.delayedReveal);
	        }
	      }
	      if (pattern.tank3Points != null) {
	        for (int i = 0; i <= pattern.tank3Points.size() - 1; i++)
	        {
	          float x = ((Point)pattern.tank3Points.get(i)).x;
	          float y = ((Point)pattern.tank3Points.get(i)).y;
	          Logger.info("TAG", "=====tank3\u5750\u6807x=" + x + "====y=" + y);
	          spawnTank(7, x, y, !pattern.delayedReveal);
	        }
	      }
	      
	      if (pattern.tank4Points != null) {
	        for (int i = 0; i <= pattern.tank4Points.size() - 1; i++)
	        {
	          float x = ((Point)pattern.tank4Points.get(i)).x;
	          float y = ((Point)pattern.tank4Points.get(i)).y;
	          Logger.info("TAG", "=====tank4\u5750\u6807x=" + x + "====y=" + y);
	          // tank4Paths is read at the same index as tank4Points, so the two lists must have
	          // the same length and order. This tank gets the base stats for the level rather than
	          // a per-type config.
	          TankActor tank = this.enemyPool.obtainTank(this.enemyGroup, x, y, (ArrayList)pattern.tank4Paths.get(i), this.context, StatsFactory.createBaseConfig(this.levelIndex), this.levelIndex, this.playerHealth, this.database.hasUsedCannon());
	          
	          this.enemyGroup.addActor(tank);
	          tank.setVisible(!pattern.delayedReveal);
	          Logger.info("TAG", "======gameScreen==\u88c5\u7532\u8f66\u662f\u5426\u53ef\u89c1------" + tank.isVisible());
	        }
	      }
	      
	      if (pattern.planePoints != null) {
	        for (int i = 0; i <= pattern.planePoints.size() - 1; i++)
	        {
	          float x = ((Point)pattern.planePoints.get(i)).x;
	          float y = ((Point)pattern.planePoints.get(i)).y;
	          Logger.info("TAG", "=====\u98de\u673a\u5750\u6807x=" + x + "====y=" + y);
	          GameWorld config = StatsFactory.createConfig(this.levelIndex, 9, this.database.hasUsedCannon());
	          // Planes are pooled separately from ground enemies but go into the same group, so
	          // recycleEnemies returns them too.
	          FlyingEnemyActor plane = this.enemyPool.obtainFlyingEnemy(this.context, x, y, config, this.playerHealth);
	          
	          plane.setTarget(this.playerHealth);
	          this.enemyGroup.addActor(plane);
	          plane.setVisible(!pattern.delayedReveal);
	          plane.setTarget(this.playerHealth);
	          Logger.info("TAG", "====\u98de\u673a\u521d\u59cb\u5316-----\u98de\u673a\u7684\u5bbd" + ":" + plane
					.getWidth() +
				          "====\u98de\u673a\u7684\u9ad8" + ":" + plane
				          .getHeight());
				    }
			    }
				Logger.info("TAG", "=====>initEnemies\u6267\u884c\u5b8c\u6bd5");
		    }
	    }
		
		/**
		 * Needs levelData to be set. The wave count comes from the level data, and the batch count
		 * is the size of the entry keyed by the wave number as text, so wave 2 reads key "2". Only
		 * batchTotal depends on waveIndex; render reloads it whenever the wave changes.
		 */
		final void loadWaveData() {
		    this.waveTotal = this.levelData.getCount();
		    this.maxLevel = 8;
		    this.batchTotal = this.levelData.sizeOf(String.valueOf(this.waveIndex));
		  }
		  
		  /**
		   * Three frames at 1 s each, starting at the current stateTime, so the countdown ends 3 s
		   * later. startX centres the first frame on the 800 px width with integer division, so a
		   * 101 px frame gives 349.
		   */
		  final void initCountdown()
		  {
		    float startX = (800 - this.countdownFrames[0].getRegionWidth()) / 2;
		    this.countdownAnim = new AnimatedSprite(startX, 260.0F, new Animation(1.0F, this.countdownFrames), this.stateTime, false);
		  }
		  
		  /**
		   * Spends one round and makes this screen's WeaponInfo the only pending bullet. render
		   * resolves it against the enemies in the same frame. Missile counts are stored at once,
		   * while gun rounds are refilled freely and are not stored.
		   */
		  final void launchProjectile()
		  {
		    if (this.missileMode) {
		      this.missileCount -= 1;
		      this.database.setCannonBullet(this.missileCount);
		      this.database.save();
		    } else {
		      this.bulletCount -= 1;
		    }
		    SoundPlayer.playSound(this.weaponInfo.getFireSound());
		    SharedLists.bullets.clear();
		    SharedLists.bullets.add(this.weaponInfo);
		    this.bulletX = (this.playerX + this.crosshair.getWidth() / 2.0F);
		    this.bulletY = (this.playerY + this.crosshair.getHeight() / 2.0F);
		    
		    this.weaponPanel.setFiring(true);
		    if (!this.missileMode) {
		      // A gun shot hits a 4 x 4 square around the crosshair centre. A cannon shot hits a
		      // square of side getExtra() around it; with extra 60 that is 30 px each way.
		      this.weaponInfo.setBounds(this.bulletX - 2.0F, this.bulletY - 2.0F, 4.0F, 4.0F);
		    } else {
		      this.weaponInfo.setBounds(this.bulletX - this.weaponInfo
		        .getExtra() / 2, this.bulletY - this.weaponInfo
		        .getExtra() / 2, this.weaponInfo.getExtra(), this.weaponInfo.getExtra());
		    }
		    // Marks the trigger as held and records the shot time, which sets the 0.15 s repeat
		    // interval that render checks.
		    this.fireHeld = true;
		    this.fireStartTime = this.elapsedTime;
		    this.weaponPanel.updateBar(false);
		    if (this.missileMode) {
		      this.ammoLabel.setText(String.valueOf(this.missileCount));
		    } else {
		      this.ammoLabel.setText(String.valueOf(this.bulletCount));
		    }
		  }
		  
		  /**
		   * Level n reads messages[n - 1]. Level 0, or any level past the array's end, gives an
		   * empty description.
		   */
		  private String getLevelDescription()
		  {
		    if ((this.levelIndex > 0) && (this.levelIndex <= GameConfig.messages.length)) {
		      return GameConfig.messages[(this.levelIndex - 1)];
		    }
		    return "";
		  }
		  
		  @Override
		  public final void init()
		  {
		    super.init();
		    this.chapterAtlas = AtlasManager.getGameBgAtlas();
		    this.gameAtlas = AtlasManager.getGameScreenAtlas();
		    this.uiAtlas = AtlasManager.getDigitDisplayAtlas();
		    this.countdownAtlas = AtlasManager.getGameDigitAtlas();
		    
		    this.soilFrames[0] = this.gameAtlas.findRegion("soil01");
		    this.soilFrames[1] = this.gameAtlas.findRegion("soil02");
		    this.soilFrames[2] = this.gameAtlas.findRegion("soil03");
		    this.soilFrames[3] = this.gameAtlas.findRegion("soil04");
		    this.explodeFrames[0] = this.gameAtlas.findRegion("explode01");
		    this.explodeFrames[1] = this.gameAtlas.findRegion("explode02");
		    this.explodeFrames[2] = this.gameAtlas.findRegion("explode03");
		    this.explodeFrames[3] = this.gameAtlas.findRegion("explode04");
		    this.explodeFrames[4] = this.gameAtlas.findRegion("explode05");
		    this.explodeFrames[5] = this.gameAtlas.findRegion("explode06");
		    this.explodeFrames[6] = this.gameAtlas.findRegion("explode07");
		    this.explodeFrames[7] = this.gameAtlas.findRegion("explode08");
		    this.explodeFrames[8] = this.gameAtlas.findRegion("explode09");
		    this.explodeFrames[9] = this.gameAtlas.findRegion("explode11");
		    
		    // One font and label style are shared by every label show creates. The colour carries
		    // 0.7 alpha, so the text is slightly see-through.
		    this.labelFont = new FlippedFont();
		    this.labelFont.setColor(0.99F, 0.92F, 0.85F, 0.7F);
		    
		    this.labelStyle = new Label.LabelStyle(this.labelFont, this.labelFont.getColor());
		   
		    this.addButtonRegions = new TextureRegion[2];
		    this.addButtonRegions[0] = this.gameAtlas.findRegion("gamebg_button_add_normal");
		    this.addButtonRegions[1] = this.gameAtlas.findRegion("gamebg_button_add_press");
		    
		    this.levelDescBg = this.gameAtlas.findRegion("gamebg_level_desbg");
		    this.equipButtonUp = this.gameAtlas.findRegion("gamebg_button_zhuangbei");
		    this.equipButtonDown = this.gameAtlas.findRegion("gamebg_button_zhuangbei_down");
		    this.shopButtonUp = this.gameAtlas.findRegion("gamebg_button_level_shop");
		    this.shopButtonDown = this.gameAtlas.findRegion("gamebg_button_level_shop_down");
		    this.beginButtonUp = this.gameAtlas.findRegion("gamebg_button_begin");
		    this.beginButtonDown = this.gameAtlas.findRegion("gamebg_button_begin_down");
		    this.goldRegion = this.gameAtlas.findRegion("gold");
		    this.shopUnpress = this.gameAtlas.findRegion("shop_unpress");
		    this.shopPress = this.gameAtlas.findRegion("shop_press");
		    this.settingBg = this.gameAtlas.findRegion("game_seeting_bg");
		    this.pauseSettingUp = this.gameAtlas.findRegion("gamebg_pause_setting");
		    this.pauseSettingDown = this.gameAtlas.findRegion("gamebg_pause_setting_down");
		    this.continueButtonUp = this.gameAtlas.findRegion("gamebg_button_continue");
		    this.continueButtonDown = this.gameAtlas.findRegion("gamebg_button_continue_down");
		    this.quitButtonUp = this.gameAtlas.findRegion("gamebg_button_dialog_quit");
		    this.quitButtonDown = this.gameAtlas.findRegion("gamebg_button_dialog_quit_down");
		    this.shopIconUp = this.gameAtlas.findRegion("gamebg_button_level_shop");
		    this.shopIconDown = this.gameAtlas.findRegion("gamebg_button_level_shop_down");
		    this.equipIconUp = this.gameAtlas.findRegion("gamebg_button_zhuangbei");
		    this.equipIconDown = this.gameAtlas.findRegion("gamebg_button_zhuangbei_down");
		    this.startAgainUp = this.gameAtlas.findRegion("start_again_up");
		    this.startAgainDown = this.gameAtlas.findRegion("start_again_down");
		    
		    this.chapterBackgrounds[0] = this.chapterAtlas.findRegion("gamebg");
		    this.chapterBackgrounds[1] = this.chapterAtlas.findRegion("chapter_two");
		    this.chapterBackgrounds[2] = this.chapterAtlas.findRegion("chapter_three");
		    this.chapterBackgrounds[3] = this.chapterAtlas.findRegion("chapter_four");
		    this.chapterBackgrounds[4] = this.chapterAtlas.findRegion("chapter_five");
		    this.chapterBackgrounds[5] = this.chapterAtlas.findRegion("chapter_six");
		    this.chapterBackgrounds[6] = this.chapterAtlas.findRegion("chapter_seven");
		    this.chapterBackgrounds[7] = this.chapterAtlas.findRegion("chapter_eight");
		    
		    this.lockRegions[0] = this.gameAtlas.findRegion("gamebg_suoding_big");
		    this.lockRegions[1] = this.gameAtlas.findRegion("gamebg_suoding_small");
		    this.settingPanelBg = this.gameAtlas.findRegion("gamebg_settingbg");
		    this.checkmarkRegion = this.gameAtlas.findRegion("gamebg_setting_gou");
		    this.applyButtonUp = this.gameAtlas.findRegion("gamebg_setting_button_apply");
		    this.applyButtonDown = this.gameAtlas.findRegion("gamebg_setting_button_apply_down");
		    this.cancelButtonUp = this.gameAtlas.findRegion("gamebg_setting_button_cancel");
		    this.cancelButtonDown = this.gameAtlas.findRegion("gamebg_setting_button_cancel_down");
		    this.circleRegion = this.gameAtlas.findRegion("circle");
		    this.shotPressRegion = this.gameAtlas.findRegion("gamebg_shot_press");
		    this.shotNormalRegion = this.gameAtlas.findRegion("gamebg_shot_normal");
		    this.directionCircleRegion = this.gameAtlas.findRegion("gamebg_dircetion_circle");
		    
		    this.bloodFrameRegion = this.gameAtlas.findRegion("blood_frame");
		    this.chapterRegion = this.gameAtlas.findRegion("chapter");
		    this.loseBloodFrames[0] = this.gameAtlas.findRegion("lose_blood1");
		    this.loseBloodFrames[1] = this.gameAtlas.findRegion("lose_blood2");
		    // Two frames at 0.2 s in NORMAL mode play once and finish after 0.4 s. render uses
		    // this to time the red hurt flash.
		    this.loseBloodAnim = new Animation(0.2F, this.loseBloodFrames);
		    this.loseBloodAnim.setPlayMode(Animation.PlayMode.NORMAL);
		    
		    this.missileUnpress = this.gameAtlas.findRegion("nissile_button_unpress");
		    this.missilePress = this.gameAtlas.findRegion("missile_button_press");
		    this.fenceRegion = this.gameAtlas.findRegion("fence");
		    this.fullExplodePress = this.gameAtlas.findRegion("full_screen_explode_press");
		    this.fullExplodeUnpress = this.gameAtlas.findRegion("full_sreen_explode_unpress");
		    this.settingNoPress = this.gameAtlas.findRegion("game_setting_nopress");
		    this.settingPress = this.gameAtlas.findRegion("game_setting_press");
		    // The regions are stored in reverse name order, so the animation shows count_down03,
		    // then 02, then 01.
		    this.countdownFrames[0] = this.countdownAtlas.findRegion("count_down03");
		    this.countdownFrames[1] = this.countdownAtlas.findRegion("count_down02");
		    this.countdownFrames[2] = this.countdownAtlas.findRegion("count_down01");
		    
		    this.loseDialogBg = this.gameAtlas.findRegion("gamebg_lose_dialog");
		    this.winBarBg = this.gameAtlas.findRegion("gamebg_win_bar");
		    this.lifeBarBg = this.gameAtlas.findRegion("gamebg_life_bar");
		    this.fullBloodRegion = this.gameAtlas.findRegion("role_full_blood");
		    this.subRegion = this.gameAtlas.findRegion("sub");
		    
		    guideRegions = new TextureRegion[2];
	    guideRegions[0] = this.gameAtlas.findRegion("newbei_guide01");
		    guideRegions[1] = this.gameAtlas.findRegion("newbei_guide02");
		    // The guide starts on its first image and is drawn over everything while state is 7.
		    guideRegion = guideRegions[0];
		  }
		  
		  /**
		   * Must be called before show builds a fresh stage, since the background index and the
		   * level description both come from this value.
		   */
		  public final void setLevel(int level)
		  {
		    this.levelIndex = level;
		  }
		  
		  // Refills the gun for free; in missile mode buys 50 missiles with coins or offers the shop.
		  public final boolean reload(float x, float y) {
		    boolean success = true;
		    if (!this.missileMode) {
		      SoundPlayer.playSound("addbullet");
		      // A gun refill is free and fills the magazine to the weapon's capacity. Clearing
		      // noBulletSince stops the automatic reload timer.
		      this.bulletCount = this.weaponInfo.getMagazine();
		      this.ammoLabel.setText(String.valueOf(this.bulletCount));
		      this.weaponPanel.setBulletCount(this.bulletCount);
		      this.weaponPanel.updateBar(true);
		      this.noBulletSince = 0.0F;
		    } else if (this.coins >= GameConfig.rewardAmounts[1]) {
		      SoundPlayer.playSound("addbullet");
		      int cost = GameConfig.rewardAmounts[1];
		      this.coins -= cost;
		      this.coinDisplay.setDigits(String.valueOf(this.coins));
		      this.missileCount += 50;
		      this.weaponPanel.setBulletCount(this.missileCount);
		      this.weaponPanel.updateBar(true);
		      this.database.setCannonBullet(this.missileCount);
		      this.database.save();
		      Logger.debug("TAG", "\u52a8\u753b\u663e\u793a\u4f4d\u7f6e ====x=" + x + "=====y="+ y);  
		      showFloatingText(String.valueOf(GameConfig.rewardAmounts[1]), x, y);
		      this.ammoLabel.setText(String.valueOf(this.missileCount));
		    } else {
		      // Without enough coins the state becomes 6, the shop dialog opens and false is
		      // returned, so the caller can tell that no ammo was added.
		      state = 6;
		      ((MainActivity)this.context).setShopIndex(0);
		      this.messageDialog.setMessage("\u4eb2\uff0c\u60a8\u76ee\u524d\u7684\u91d1\u5e01\u4e0d\u8db3\u8d2d\u4e70\u70ae\u5f39\uff0c\u53ef\u5145\u503c\u83b7\u5f97\u66f4\u591a\u91d1\u5e01\uff0c\u8bf7\u70b9\u51fb\u786e\u5b9a\u8fdb\u5165\u5546\u5e97\u8d2d\u4e70\u3002");
		      
		      this.messageDialog.show(this.stage);
		      success = false;
		    }
		    return success;
		  }
		  
		  /**
		   * Coins earned here go to preferences only when saveProgress runs, for example at the
		   * next level change or in hide.
		   */
		  public final void addCoins(int amount) {
		    this.coins += amount;
		    this.levelCoins += amount;
		    this.coinDisplay.setDigits(String.valueOf(this.coins));
		  }
		  
		  @Override
		  public void dispose()
		  {
		    if (this.gameAtlas != null) {
		      this.gameAtlas.dispose();
		    }
		    if (this.uiAtlas != null) {
		      this.uiAtlas.dispose();
		    }
		    if (this.countdownAtlas != null) {
		      this.countdownAtlas.dispose();
		    }
		    if (this.chapterAtlas != null) {
		      this.chapterAtlas.dispose();
		    }
		    if (this.labelFont != null)
		    {
		      this.labelFont.dispose();
		      this.labelFont = null;
		    }
		    if (this.stage != null)
		    {
		      this.stage.dispose();
		      this.stage = null;
		    }
		  }
		  
		  /**
		   * The stored level only ever goes up: with 5 stored and levelIndex 3, 5 stays. commit()
		   * writes synchronously on the calling thread. The item counts go to the equipment store
		   * separately.
		   */
		  public final void saveProgress()
		  {
		    SharedPreferences prefs = PrefsHelper.getPrefs(this.context);
		    int storedLevel = prefs.getInt("level", 1);
		    SharedPreferences.Editor editor = prefs.edit();
		    if (storedLevel <= this.levelIndex) {
		      editor.putInt("level", this.levelIndex);
		    }
		    editor.putInt("experiences_total", this.expTotal);
		    editor.putInt("coin", this.coins);
		    editor.putBoolean("is_huopao", this.missileMode);
		    editor.commit();
		    this.database.setBomb(this.bombCount);
		    this.database.setBloodPack(this.healCount);
		    this.database.setCannonBullet(this.missileCount);
		    this.database.save();
		  }
		  
		  public final float getElapsedTime() {
		    return this.elapsedTime;
		  }
		  
		  /**
		   * The current value is the default, so a missing "coin" key leaves the count unchanged.
		   * The display is refreshed only if show has already built it.
		   */
		  public final void loadCoins() {
		    if (this.context != null) {
		      this.coins = PrefsHelper.getPrefs(this.context).getInt("coin", this.coins);
		      if (this.coinDisplay != null)
		        this.coinDisplay.setDigits(String.valueOf(this.coins));
		    }
		  }
		  
		  @Override
		  public void hide()
		  {
		    saveProgress();
		    
		    SoundPlayer.stopMusic("win");
		    
		    SoundPlayer.stopMusic("lose");
		    
		    SoundPlayer.playMusic("gamebg");
		    this.database = null;
		  }
		  
		  @Override
		  public void pause()
		  {
		    this.paused = true;
		  }
		  
		  @Override
		  public void render(float delta) {
		    // Health is sampled before stage.act, so damage taken during this frame shows on the
		    // life bar the next frame.
		    this.currentHealth = this.playerHealth.getHp();
		    
		    Gdx.gl.glClearColor(1.0F, 1.0F, 1.0F, 1.0F);
		    Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		    
		    // stateTime grows in every state. It drives only the countdown, which keeps running
		    // even when the play clock is stopped.
		    this.stateTime += Gdx.graphics.getDeltaTime();
		    if (state == 1) {
		    		    // The stage does not act before the countdown ends, so enemies stand still
		    		    // and the touch controls do nothing visible during it.
		    		    if(introFinished){
			      this.stage.act(Gdx.graphics.getDeltaTime());
			      if (!this.missileMode) {
			        // Only the gun reloads automatically. If it runs dry at play time 12.0, reload
			        // runs on the first frame past 15.0.
			        if ((this.bulletCount == 0) && (this.noBulletSince == 0.0F)) {
			          this.noBulletSince = this.elapsedTime;
			        }
			        // gun reloads automatically three seconds after running empty
			        if ((this.bulletCount == 0) && (this.elapsedTime - this.noBulletSince > 3.0F)) {
			          reload(0.0F, 0.0F);
			        }
			      } 
		      }
		    }
		    
		    // Draw order is the background, then both effect lists under the actors, then the
		    // stage, then a second batch pass for the hurt flash, the life bar and the guide.
		    this.stage.getBatch().setColor(1.0F, 1.0F, 1.0F, 1.0F);
		    this.stage.getBatch().begin();
		    this.stage.getBatch().draw(this.background, 0.0F, 0.0F);
		    
		    drawEffects(this.effects, false);
		    drawEffects(this.bombExplosions, true);
		    this.stage.getBatch().end();
		    this.stage.draw();
		    this.stage.getBatch().setColor(1.0F, 1.0F, 1.0F, 1.0F);
		    this.stage.getBatch().begin();
		    // The flash frame is chosen by time since the hurt moment and stretched over the 800 x
		    // 480 screen. After 0.4 s the hurt flag is cleared and nothing more is drawn.
		    if (this.playerHealth.isHurt()) {
		      if (!this.loseBloodAnim.isAnimationFinished(this.elapsedTime - this.playerHealth.getHurtTime())) {
		        TextureRegion keyFrame = this.loseBloodAnim.getKeyFrame(this.elapsedTime - this.playerHealth.getHurtTime());
		        keyFrame.setRegionHeight((int)this.stage.getHeight());
		        keyFrame.setRegionWidth((int)this.stage.getWidth());
		        this.stage.getBatch().draw(keyFrame, 0.0F, 0.0F, 800.0F, 480.0F);
		      }
		      else {
		        this.playerHealth.setHurt(false);
		      }
		    }
		    if (state == 1) {
		    	
			      // Forced true at the start of each play frame. Below it becomes false while
			      // enemies remain, or takes the level-over result once a batch is cleared. It
			      // stays true only when the list is empty with bombs still playing, and the win
			      // check then waits for them to finish.
			      this.levelCleared = true;
			      this.movePad.setTouchable(Touchable.enabled);
			      this.fireButton.setTouchable(Touchable.enabled);
			      this.fullExplodeButton.setTouchable(Touchable.enabled);
			      this.missileButton.setTouchable(Touchable.enabled);
			      this.shopButton.setTouchable(Touchable.enabled);
			      this.bloodPackButton.setTouchable(Touchable.enabled);
			      this.pauseButton.setTouchable(Touchable.enabled);
			      this.weaponPanel.setTouchableState(Touchable.enabled);
			      
			      // Knob percentages run from -1 to 1 and move the crosshair by a step each frame,
			      // not scaled by frame time. With sensitivity 3, knob 0.8 moves 0.8 x (3 + 0.3) =
			      // 2.64 px, knob 0.4 moves 0.4 x (3 - 0.1) = 1.16 px, and knob 0.2 moves only
			      // 0.02 px.
			      float newPlayerX = this.playerX;
			      float newPlayerY = this.playerY;
			      if (this.movePad.isTouched())
			      {
			        float xDelta = this.movePad.getKnobPercentX();
			        float yDelta = this.movePad.getKnobPercentY();
			        
			        if (Math.abs(xDelta) >= 0.7D)
			          newPlayerX = (float)(newPlayerX + xDelta * (this.sensitivity + (Math.abs(xDelta) - 0.5D) * 1.0D));
			        else if (Math.abs(xDelta) >= 0.5D)
			          newPlayerX = (float)(newPlayerX + xDelta * (this.sensitivity + (Math.abs(xDelta) - 0.5D) * 1.0D));
			        else if (Math.abs(xDelta) >= 0.3D)
			          newPlayerX = (float)(newPlayerX + xDelta * (this.sensitivity - (0.5D - Math.abs(xDelta)) * 1.0D));
			        else {
			          newPlayerX = (float)(newPlayerX + xDelta * 0.1D);
			        }
			        if (Math.abs(yDelta) >= 0.7D)
			          newPlayerY = (float)(newPlayerY + yDelta * (this.sensitivity + (Math.abs(yDelta) - 0.5D) * 1.0D));
			        else if (Math.abs(yDelta) >= 0.5D)
			          newPlayerY = (float)(newPlayerY + yDelta * (this.sensitivity + (Math.abs(yDelta) - 0.5D) * 1.0D));
			        else if (Math.abs(yDelta) >= 0.3D)
			          newPlayerY = (float)(newPlayerY + yDelta * (this.sensitivity - (0.5D - Math.abs(yDelta)) * 1.0D));
			        else {
			          newPlayerY = (float)(newPlayerY + yDelta * 0.1D);
			        }
			      }
			      // The crosshair's centre is kept inside 800 x 480, so up to half of it may leave
			      // the screen. With a 60 px width x stays between -30 and 770. The size used is
			      // the one read on the previous frame.
			      if (newPlayerX + this.playerWidth / 2.0F < 0.0F) {
			        newPlayerX = 0.0F - this.playerWidth / 2.0F;
			      }
			      if (newPlayerX + this.playerWidth / 2.0F > 800.0F) {
			        newPlayerX = 800.0F - this.playerWidth / 2.0F;
			      }
			      if (newPlayerY + this.playerHeight / 2.0F < 0.0F) {
			        newPlayerY = 0.0F - this.playerHeight / 2.0F;
			      }
			      if (newPlayerY + this.playerHeight / 2.0F > 480.0F) {
			        newPlayerY = 480.0F - this.playerHeight / 2.0F;
			      }
			      
			      this.playerX = newPlayerX;
			      this.playerY = newPlayerY;
			      // The size is read after clamping, so the clamp above always uses last frame's
			      // crosshair size.
			      this.playerHeight = this.crosshair.getHeight();
			      this.playerWidth = this.crosshair.getWidth();
			      this.crosshair.setX(this.playerX);
			      this.crosshair.setY(this.playerY);
			      Batch battle = this.stage.getBatch();
			      
			      // While the countdown runs, its frame is drawn and the game view is switched
			      // off. Once it ends, play begins, the game view is switched back on and the wave
			      // banner appears.
			      if (this.countdownAnim.isFinished(this.stateTime)) {
			        introFinished = true;
			        ((MainActivity)this.context).setGameViewEnabled(true);
			        this.waveIndicator.setVisible(true);
			      }
			      else {
			        battle.draw(this.countdownAnim.getFrame(this.stateTime), this.countdownAnim.getX(), this.countdownAnim
			          .getY());
			        ((MainActivity)this.context).setGameViewEnabled(false);
			        introFinished = false;
			      }
			      
			      // Because the clock waits for the countdown, the fire interval and effect timing
			      // do not count the countdown's three seconds.
			      if (introFinished) {
			        this.elapsedTime += Gdx.graphics.getDeltaTime();
			      }
			      // Fires again once 0.15 s of play time has passed since the last shot, as long
			      // as fireHeld stays set. When the ammo for the current mode runs out, the
			      // panel stops firing and the empty time is recorded once, which starts the
			      // automatic reload.
			      if ((this.fireHeld) && ((this.elapsedTime - this.fireStartTime) / 0.15F >= 1.0F)) {
			        boolean hasAmmo = false;
			        if (this.missileMode) {
			          if (this.missileCount > 0) hasAmmo = true;
			        }
			        else if (this.bulletCount > 0) hasAmmo = true;
			        
			        if (hasAmmo) launchProjectile(); else {
			          this.weaponPanel.setFiring(false);
			          if (this.noBulletSince == 0.0F) this.noBulletSince = this.elapsedTime;
			        }
			      }
			      
			      // SharedLists.bullets holds at most the one shot launchProjectile placed there
			      // this frame. Dead or hidden enemies are skipped. A gun hit lands at the bullet
			      // centre, a cannon hit at the centre of each enemy struck, so one cannon shot
			      // can damage several enemies.
			      Iterator enemyIter = SharedLists.enemies.iterator();
			      if (SharedLists.bullets.size() != 0) { 
				        WeaponInfo info = (WeaponInfo)SharedLists.bullets.get(0);
				        boolean hit = false;
				        
				        while (enemyIter.hasNext()) {
				          Enemy enemy = (Enemy)enemyIter.next();
				          if ((enemy.isDead()) || (!enemy.isVisible()))
				          {
				            continue;
				          }
				          boolean struck = CollisionUtil.collides(enemy, info);
				          hit = hit || struck;
				          
				          int damage = info.getPower();
				          float hitX;
				          float hitY;
				          if (!this.missileMode) {
				            hitX = this.bulletX;
				            hitY = this.bulletY;
				          } else {
				            float enemyX = enemy.getX();
				            hitX = enemy.getWidth() / 2.0F + enemyX;
				            hitY = enemy.getY() + enemy.getHeight() / 2.0F;
				          }
				          if (struck) {
				            enemy.onHit(damage, hitX, hitY);
				            if (enemy.isDead()) {
				              // The kill reward is paid once per enemy. markRewarded stops a later
				              // hit on an already dead enemy from paying out again. Experience is
				              // multiplied by expMultiplier; for example, an enemy worth 10 exp
				              // with a multiplier of 2 gives 20.
				              if (!enemy.isRewarded())
				              {
				                addExperience(enemy.getExp() * this.expMultiplier);
				                addCoins(enemy.getCoins());
				                this.killCount += 1;
				                enemy.markRewarded();
				              }
				            }
				            // a point-sized shot stops at the first enemy it hits
				            if (info.getExtra() == 0) {
				              SharedLists.bullets.clear();
				              break;
				            }
				          }
				        }
				        if (info.hasExtra())
				        {
				          // Any shot with an extra radius explodes at the bullet centre, hit or
				          // not. Ten frames at 0.01 s last 0.1 s of play time.
				          Animation anim = new Animation(0.01F, this.explodeFrames);
				          int kind = info.getKind();
				          AnimatedSprite effect = new AnimatedSprite(this.bulletX, this.bulletY, anim, this.elapsedTime, false);
				          float scale = 0.0F;
				          // Kind 0 scales to 0.6, kind 1 to 0.7 and kind 2 to 0.8. Any other kind
				          // keeps scale 0. The tag set to the kind sends the effect down
				          // drawEffects' scaled path.
				          if (kind == 0) scale = 0.6F; else if (kind == 1) scale = 0.7F; else if (kind == 2) { scale = 0.8F; }
				          effect.setTag(kind);
				          effect.setScale(scale);
				          this.effects.add(effect);
				        } else {
				          // A point-sized shot that hit nothing leaves a four-frame dirt puff of
				          // 0.2 s where it landed.
				          if (!hit) {
				            this.effects.add(new AnimatedSprite(this.bulletX, this.bulletY, new Animation(0.05F, this.soilFrames), this.elapsedTime, false));
				          }
				        }
				        SharedLists.bullets.clear();
				      }
			      // Cleared again on every play frame, so a pending shot never outlives the frame
			      // it was fired in.
			      SharedLists.bullets.clear();
			      // On death the round ends with state 5. The open batch is ended before the early
			      // return, and the lose panel appears on the next frame.
			      if (this.playerHealth.isDead()) {
			        this.levelCleared = false;
			        state = 5;
			        this.stage.getBatch().end();
			        return;
			      }
			      // Moves to the next batch only when no enemy remains in the shared list and no
			      // bomb explosion is still playing. Past the last batch it moves to the next wave,
			      // and past the last wave it moves to the next level. Each change is saved
			      // through saveProgress before the new enemies are spawned.
			      if (SharedLists.enemies.size() == 0) {
			        if (this.bombExplosions.size() == 0) {
			          boolean levelOver = false;
			          // With 3 batches and 2 waves: after batch 3 clears, batchIndex 4 exceeds 3,
			          // so the wave becomes 2, the batch resets to 0 and batchTotal is reloaded.
			          // After wave 2's batch 3 clears, the wave becomes 3, the level goes up by
			          // one and levelOver is set.
			          this.batchIndex += 1;
			          Logger.info("TAG", "mBatchIndex=" + this.batchIndex);
			          Logger.info("TAG", "mBatchTotal=" + this.batchTotal);
			          if (this.batchIndex > this.batchTotal) {
			            this.waveIndex += 1;
			            this.batchIndex = 0;
			            if (this.waveIndex > this.waveTotal) {
			              levelOver = true;
			              this.waveIndex = 1;
			              this.levelIndex += 1;
			              this.levelTitle.setText("", getLevelDescription());
			              
			              saveProgress();
			              // Past the last level the index is held at 8 and allLevelsDone is
			              // raised.
			              if (this.levelIndex > this.maxLevel) {
			                this.levelIndex = 8;
			                this.waveIndex = 1;
			                this.allLevelsDone = true;
			              }	            	  
			            }
			            else {
			              // Each wave can have its own batch count, so it is read again from the
			              // level data for the new wave.
			              this.batchTotal = this.levelData.sizeOf(String.valueOf(this.waveIndex));
			              saveProgress();
			            }
			          }
			          
			          // Enemies are returned to the pool before initEnemies, so the new batch can
			          // reuse them.
			          recycleEnemies(this.enemyGroup);
			          Logger.info("TAG", "====isWaveOVer=" + levelOver);
			          // levelCleared stays true only when the whole level rolled over. In that case
			          // initEnemies spawns nothing, and the win check below ends the round.
			          this.levelCleared = levelOver;
			          initEnemies();
			        }
			      }
			      else
			      {
			        this.levelCleared = false;
			      }
			      // The level has already been increased, so the bonus for clearing level 3 is
			      // scoreSteps[2] (index levelIndex - 2). It is added to the coins and shown on
			      // the win panel. With no matching entry there is no bonus.
			      if ((this.levelCleared) && (this.bombExplosions.isEmpty()))
			      {
			        state = 5;
			        if ((this.levelIndex - 2 >= 0) && (this.levelIndex - 2 < GameConfig.scoreSteps.length)) {
				          this.bonusLabel.setText(String.valueOf(GameConfig.scoreSteps[(this.levelIndex - 2)]));
				          addCoins(GameConfig.scoreSteps[(this.levelIndex - 2)]);
		        }
			        this.stage.getBatch().end();
			        return;
			      }
			    }
			    else{
			      // Outside play every control, including the weapon panel, stops taking touches,
			      // so the touchpad and fire button cannot act under the panels.
			      this.movePad.setTouchable(Touchable.disabled);
			      this.fireButton.setTouchable(Touchable.disabled);
			      this.fullExplodeButton.setTouchable(Touchable.disabled);
			      this.missileButton.setTouchable(Touchable.disabled);
			      this.shopButton.setTouchable(Touchable.disabled);
			      this.bloodPackButton.setTouchable(Touchable.disabled);
			      this.pauseButton.setTouchable(Touchable.disabled);
			      this.weaponPanel.setTouchableState(Touchable.disabled);
			    }
		    
		    // The level panel shows only in state 0 and the pause menu only in state 3. They are
		    // hidden again as soon as the state changes.
		    if (state == 0) {
		      this.levelPanel.setVisible(true);
		    }
		    else {
		      this.levelPanel.setVisible(false);
		    }
		    if (state == 3) {
		      this.pauseMenuPanel.setVisible(true);
		    }
		    else {
		      this.pauseMenuPanel.setVisible(false);
		    }
		    // While a change is pending, the sensitivity checkmark follows the chosen value;
		    // otherwise it follows the saved one. 2, 3 and 5 go to x 140, 210 and 282. Closing the
		    // panel clears the pending flag, which drops any choice that was not applied.
		    if (this.settingsOpen) {
		      float diff = this.sensitivity;
		      if (this.sensitivityChanged)
		        diff = this.pendingSensitivity;
		      if (diff == 5.0F) {
		        this.settingCheckmarks[2].setPosition(282.0F, 87.0F);
		      } else if (diff == 3.0F) {
		        this.settingCheckmarks[2].setPosition(210.0F, 87.0F);
		      } else if (diff == 2.0F) {
		        this.settingCheckmarks[2].setPosition(140.0F, 87.0F);
		      }
		      this.settingsDetailPanel.setVisible(true);
		    }
		    else {
		      this.sensitivityChanged = false;
		      this.settingsDetailPanel.setVisible(false);
		    }
		    
		    // State 5 is the end of a round. The lose panel follows the player's death and the win
		    // panel follows levelCleared. Both counters show only this round's kills and
		    // experience.
		    if (state == 5) {
		      this.loseKillsLabel.setText(String.valueOf(this.killCount));
		      this.loseExpLabel.setText(String.valueOf(this.killExp));
		      this.winKillsLabel.setText(String.valueOf(this.killCount));
		      this.winExpLabel.setText(String.valueOf(this.killExp));
		      Logger.debug(logTag, "\u8be5\u5c40\u6740\u654c\u83b7\u53d6\u7684\u91d1\u5e01\uff1a" + this.levelCoins);
		      // The lose and win panels follow separate flags: death for one and levelCleared for
		      // the other. Each switches the background music to its own track.
		      if (this.playerHealth.isDead()) {
		        this.losePanel.setVisible(true);
		        SoundPlayer.stopMusic("gamebg");
		        SoundPlayer.playMusic("lose");
		      }
		      else {
		        this.losePanel.setVisible(false);
		      }
		      if (this.levelCleared) {
		        this.winPanel.setVisible(true);
		        SoundPlayer.stopMusic("gamebg");
		        SoundPlayer.playMusic("win");
		      }
		      else {
		        this.winPanel.setVisible(false);
		      }
		    }
		    // The filled part is cut to the share of health left. With a 100 px bar and 30 of 120
		    // health it is 25 px. Negative health skips the fill, and the cut width stays on the
		    // shared region until the next frame sets it again.
		    this.stage.getBatch().draw(this.lifeBarBg, 374.0F, 15.0F);
		    if (this.currentHealth >= 0.0F) {
		      this.fullBloodRegion.setRegionWidth((int)(this.lifeBarBg.getRegionWidth() * this.currentHealth / this.maxHealth));
		      this.stage.getBatch().draw(this.fullBloodRegion, 374.0F, 15.0F); }
		    // The guide image is drawn last, over the panels and the life bar.
		    if (state == 7) {
			      this.stage.getBatch().draw(guideRegion, 0.0F, 0.0F);
			    }
		    this.stage.getBatch().end();
		  }
		  
		  @Override
		  public void resize(int width, int height)
		  {
		    if (this.stage != null)
		      this.stage.getViewport().update(width, height, true);
		  }
		  
		  @Override
		  public void resume()
		  {
		    if (this.paused)
		      initCountdown();
		  }
		  
	    @Override
	    public void show()
	    {
	      // A new store is read on every show, so counts changed elsewhere, such as in the shop,
	      // are picked up.
	      this.database = new EquipState(this.context);
	      
	      ((MainActivity)this.context).setGameViewEnabled(true);
	      this.paused = false;
	      
	      Logger.info("TAG", "=========show\u5f00\u59cb==========");
	      SharedPreferences prefsSaved = PrefsHelper.getPrefs(this.context);

	      this.bombCount = this.database.getBomb();
	      this.missileCount = this.database.getCannonBullet();
	      Logger.debug("TAG", "=====\u70ae\u5f39\u7684\u6570\u91cf===mMissileCount=" + this.missileCount);
	      this.healCount = this.database.getBloodPack();
	      this.expTotal = prefsSaved.getInt("experiences_total", 0);
	      // Sensitivity defaults to 3 and coins to 0 when the preferences have no entry. These
	      // values feed both paths below.
	      this.sensitivity = prefsSaved.getFloat("sensitivity_setting", 3.0F);
	      this.expMultiplier = this.database.getUsedExperienceCard();
	      this.coins = prefsSaved.getInt("coin", 0);
	      this.missileMode = prefsSaved.getBoolean("is_huopao", false);
	      boolean showGuide = prefsSaved.getBoolean("newbei_guide", true);
	      Logger.debug("TAG", "=====isShowGuide=" + showGuide);
	      // The guide preference defaults to true, so a first run starts in state 7 with the guide
	      // drawn over the screen.
	      if (showGuide) {
	        state = 7;
	      }
	      // The gun always starts with a full magazine. The cannon's magazine is set to the stored
	      // missile count, so the weapon panel's bar shows what is left.
	      if (!this.missileMode) {
	        this.weaponInfo.configure(this.database.getGunInfo());
	        Logger.debug("TAG", "==show()==bulletCount==" +  this.bulletCount);
	        this.bulletCount = this.weaponInfo.getMagazine();
	        
	        if (this.ammoLabel != null)
	          this.ammoLabel.setText(String.valueOf(this.bulletCount));
	      } else {
	        this.weaponInfo.configure(this.database.getCannonInfo());
	        this.weaponInfo.setMagazine(this.database.getCannonBullet());
	        
	        if (this.ammoLabel != null)
	          this.ammoLabel.setText(String.valueOf(this.missileCount));
	      }
	      // The weapon panel is created only once and reused across shows, then set up again for
	      // the current weapon.
	      if (this.weaponPanel == null) {
	        this.weaponPanel = new WeaponPanel(this.context);
	      }
	      this.weaponPanel.setWeapon(this.missileMode, this.weaponInfo.getKind(), this.weaponInfo.getMagazine());
	      this.weaponPanel.updateBar(true);
	      Logger.verbose(logTag, "bulletCount:" + this.bulletCount);
	      introFinished = false;
	      // Returning in state 1, 3, 4 or 5 keeps the existing stage and round. Only the coin
	      // display and input routing are refreshed. Every other state rebuilds everything below.
	      if ((state == 1) || (state == 3) || (state == 4) || (state == 5)) {
	        if (this.coinDisplay != null)
	          this.coinDisplay.setDigits(new StringBuilder(String.valueOf(this.coins)).toString());
	        InputMultiplexer multiplexer = new InputMultiplexer();
	        multiplexer.addProcessor(this.stage);
	        Gdx.input.setInputProcessor(multiplexer);
	      }
	      else
	      {
	        this.background = this.chapterBackgrounds[(this.levelIndex - 1)];
	        
	        // The old group's enemies go back to the pool before the group is replaced. On the
	        // first show it is null and nothing happens.
	        recycleEnemies(this.enemyGroup);
	        this.enemyGroup = new ActorRevealGroup();
	        this.stage = new GameStage(this, prefsSaved);

	        // Shared bullets, enemies and effects are emptied, and health, timers and round
	        // counters start over, so nothing carries over from an earlier round.
	        SharedLists.bullets.clear();
	        SharedLists.enemies.clear();
	        this.effects.clear();
	        this.bombExplosions.clear();
	        this.playerHealth = new TankHealth(StatsFactory.selectedRole);
	        this.maxHealth = this.playerHealth.getMaxHp();
	        this.currentHealth = this.maxHealth;
	        this.stateTime = 0.0F;
	        introFinished = false;
	        this.elapsedTime = 0.0F;
	        this.fireStartTime = 0.0F;
	        this.killCount = 0;
	        this.killExp = 0;
	        this.noBulletSince = 0.0F;
	        this.allLevelsDone = false;
	        // levelCleared starts true, so initEnemies spawns nothing until render clears it at
	        // the first batch change.
	        this.levelCleared = true;
	        this.settingsOpen = false;
	        this.fireHeld = false;
	        if (!this.restoreState) {
	          this.batchIndex = 0;
	          this.waveIndex = 1;
	        } else {
	          this.batchIndex = this.savedBatch;
	          this.levelIndex = this.savedLevel;
	          this.waveIndex = this.savedWave;
	        }
	        
	        // State 2 reads wave data at once, which needs levelData to be set already. Any other
	        // state loads it in the background.
	        if (state == 2) {
	          loadWaveData();
	        } 
	        else {
	          // level data is loaded off the render thread
	          FutureTask task = new FutureTask(new LevelLoadTask(this));
	          ExecutorService executor = Executors.newSingleThreadExecutor();
	          executor.submit(task);
	          // The worker thread ends once the task is done.
	          executor.shutdown();
	        }

	        this.stage.addActor(this.enemyGroup);
	        this.coinDisplay = new DigitDisplayActor(this.uiAtlas);
		    this.coinDisplay.setDigits(String.valueOf(this.coins));
	        this.coinDisplay.setScaleAndSpacing(1.0F, 16.0F);
	        this.coinDisplay.setPosition(590.0F, 438.0F - this.coinDisplay.getHeight());
	        this.stage.addActor(this.coinDisplay);
	        this.levelLabel = new Label(String.format("%d", new Object[] { Integer.valueOf(this.levelIndex) }), this.labelStyle);
	        this.crosshair = new AnimatedRegionActor(this.lockRegions);
	        this.stage.addActor(this.crosshair);
	        // The crosshair starts at x 382 and y (lock height + 480) / 2 with integer division.
	        // An 80 px region gives 280.
	        this.playerX = 382.0F;
	        this.playerY = ((this.lockRegions[0].getRegionHeight() + 480) / 2);
	        this.loseKillsLabel = new Label("", this.labelStyle);
	        this.loseKillsLabel.setColor(Color.valueOf("F6D2A6"));
	        
	        this.loseExpLabel = new Label("", this.labelStyle);
	        this.loseExpLabel.setColor(Color.valueOf("F6D2A6"));
	        
	        this.winKillsLabel = new Label("", this.labelStyle);
	        this.winKillsLabel.setColor(Color.valueOf("F6D2A6"));
	        
	        this.winExpLabel = new Label("", this.labelStyle);
	        this.winExpLabel.setColor(Color.valueOf("F6D2A6"));
	        // State 2 goes straight to play, 7 stays on the guide, and anything else opens the
	        // level panel.
	        if ((state == 2) || (state == 7))
	        {
	          if (state == 2) {
	            state = 1;
	          }
	          else {
	            state = 7;
	          }
	        }
	        else {
	          state = 0;
	        }
	        
	        this.fenceImage = new Image(this.fenceRegion);
	        this.fenceImage.setPosition(0.0F, 101.0F);
	        this.stage.addActor(this.fenceImage);
	        this.bloodFrameImage = new Image(this.bloodFrameRegion);
	        this.bloodFrameImage.setPosition(268.0F, 0.0F);
	        this.chapterImage = new Image(this.chapterRegion);
	        this.chapterImage.setPosition(148.0F, 0.0F);
	        this.stage.addActor(this.weaponPanel);
	        this.stage.addActor(this.bloodFrameImage);
	        this.stage.addActor(this.chapterImage);
	        
	        this.levelLabel.setPosition(221.0F, 12.0F);
	        this.levelLabel.setText(String.format("%d", new Object[] { Integer.valueOf(this.levelIndex) }));
	        this.stage.addActor(this.levelLabel);
	        this.waveLabel = new Label(String.format("%d/%d", new Object[] { Integer.valueOf(this.waveIndex), Integer.valueOf(this.waveTotal) }), this.labelStyle);
	        this.waveLabel.setPosition(277.0F, 12.0F);
	        this.stage.addActor(this.waveLabel);
	        if (this.missileMode) {
	          this.ammoLabel = new Label(String.valueOf(this.missileCount), this.labelStyle);
	        }
	        else {
	          this.ammoLabel = new Label(String.valueOf(this.bulletCount), this.labelStyle);
	        }
	        this.ammoLabel.setPosition(590.0F, 4.0F);
	        this.stage.addActor(this.ammoLabel);
	        this.missileButton = new Button(new TextureRegionDrawable(this.missileUnpress), new TextureRegionDrawable(this.missilePress));
	        this.missileButton.setPosition(25.0F, 195.0F);
	        this.stage.addActor(this.missileButton);
	        this.missileButton.addListener(new CannonToggleListener(this));

	        this.fullExplodeButton = new Button(new TextureRegionDrawable(this.fullExplodePress), new TextureRegionDrawable(this.fullExplodeUnpress));
	        // The fire, blood pack, pause and shop controls are placed in fixed 800 x 480
	        // coordinates, as are the labels around the bottom bar.
	        this.fullExplodeButton.setPosition(722.0F, 196.0F - this.fullExplodePress.getRegionHeight());
	        this.stage.addActor(this.fullExplodeButton);
	        this.bloodPackButton = new Image(new TextureRegionDrawable(this.addButtonRegions[0]));
	        this.bloodPackButton.setPosition(342.0F, 14.0F);
	        this.stage.addActor(this.bloodPackButton);
	        this.pauseButton = new ImageButton(new TextureRegionDrawable(this.settingNoPress), new TextureRegionDrawable(this.settingPress));
	        this.pauseButton.setX(0.0F);
	        this.pauseButton.setY(480.0F - this.settingNoPress.getRegionHeight());
	        this.pauseButton.addListener(new ShopStateListener(this));
	        this.stage.addActor(this.pauseButton);
	        this.bulletX = this.playerX + this.lockRegions[0].getRegionWidth() / 2;
	        this.bulletY = this.playerY + this.lockRegions[1].getRegionWidth() / 2;
	        
	        Touchpad.TouchpadStyle touchpadStyle = new Touchpad.TouchpadStyle();
	        touchpadStyle.background = new TextureRegionDrawable(this.circleRegion);
	        touchpadStyle.knob = new TextureRegionDrawable(this.directionCircleRegion);
	        
	        // A dead zone of 0 means any knob movement at all counts as a touch.
	        this.movePad = new Touchpad(0.0F, touchpadStyle);
	        this.stage.addActor(this.movePad);
	        this.movePad.setBounds(-22.0F, 0.0F, 185.0F, 161.0F);
	        // The fire button sits 4 px from the right edge and 1 px from the bottom. setBounds
	        // repeats that position and fixes its size.
	        this.fireButton = new Button(new TextureRegionDrawable(this.shotPressRegion), new TextureRegionDrawable(this.shotNormalRegion));
	        this.fireButton.setPosition(800.0F - this.fireButton.getWidth() - 
	          4.0F, 1.0F);
	        
	        this.fireButton.setBounds(800.0F - this.fireButton.getWidth() - 
	          4.0F, 1.0F, this.fireButton
	          .getWidth(), this.fireButton
	          .getHeight());
	        this.stage.addActor(this.fireButton);
	        this.fireButton.addListener(new FireListener(this));

	        this.goldImage = new Image(this.goldRegion);
	        this.goldImage.setPosition(556.0F, 466.0F - this.goldRegion.getRegionHeight());
	        this.stage.addActor(this.goldImage);
	        this.shopButton = new ImageButton(new TextureRegionDrawable(this.shopUnpress), new TextureRegionDrawable(this.shopPress));
	        this.shopButton.addListener(new ShopEntryListener(this));
	        this.shopButton.setPosition(720.0F, 480.0F - this.shopUnpress.getRegionHeight());
	        this.stage.addActor(this.shopButton);
	    
	        // The level panel opens on top, with the level description and three buttons, equip,
	        // shop and begin, 125 px apart along its bottom.
	        this.levelPanel = new SpriteGroup(this.levelDescBg);
	        this.levelPanel.setVisible(true);
	        
	        this.levelPanel.setPosition(210.0F, 389.0F - this.levelDescBg.getRegionHeight());
	        this.stage.addActor(this.levelPanel);
	        this.levelTitle = new WrappedLabelActor();
	        this.levelTitle.resetMaxWidth();
	        this.levelTitle.setText("", getLevelDescription());
	        
	        this.levelTitle.setPosition(246.0F, 360.0F);
	        this.levelPanel.addChild(this.levelTitle);
	        this.levelEquipButton = new ImageButton(new TextureRegionDrawable(this.equipButtonUp), new TextureRegionDrawable(this.equipButtonDown));
	        this.levelEquipButton.setX(0.0F);
	        this.levelEquipButton.setY(0.0F);
	        this.levelEquipButton.addListener(new EquipNavListener(this));
	        
	        this.levelPanel.addChild(this.levelEquipButton);
	        this.levelShopButton = new ImageButton(new TextureRegionDrawable(this.shopButtonUp), new TextureRegionDrawable(this.shopButtonDown));

	        this.levelShopButton.setX(125.0F);
	        this.levelShopButton.setY(0.0F);
	        this.levelShopButton.addListener(new ShopNavListener(this));
	        
	        this.levelPanel.addChild(this.levelShopButton);
	        this.levelBeginButton = new ImageButton(new TextureRegionDrawable(this.beginButtonUp), new TextureRegionDrawable(this.beginButtonDown));

	        this.levelBeginButton.setX(250.0F);
	        this.levelBeginButton.setY(0.0F);
	        this.levelBeginButton.addListener(new RestartListener(this));
	        this.levelPanel.addChild(this.levelBeginButton);
	        this.pauseMenuPanel = new SpriteGroup(this.settingBg);
	     
	        // The pause menu is centred horizontally on the stage and its buttons are centred
	        // inside it. From the top they are continue at 285, shop at 220, equip at 155,
	        // settings at 90 and quit at 25.
	        this.pauseMenuPanel.setPosition(this.stage.getWidth() / 2.0F - this.settingBg.getRegionWidth() / 2, 430.0F - this.settingBg
	          .getRegionHeight());
	        this.pauseMenuPanel.setVisible(false);
	        this.stage.addActor(this.pauseMenuPanel);
	        this.settingsButton = new ImageButton(new TextureRegionDrawable(this.pauseSettingUp), new TextureRegionDrawable(this.pauseSettingDown));
	        
	        this.settingsButton.setX(this.settingBg.getRegionWidth() / 2 - this.pauseSettingUp.getRegionWidth() / 2);
	        
	        this.settingsButton.setY(90.0F);
	        this.settingsButton.addListener(new StartGameListener(this));
	        
	        this.pauseMenuPanel.addChild(this.settingsButton);
	        this.continueMenuButton = new ImageButton(new TextureRegionDrawable(this.continueButtonUp), new TextureRegionDrawable(this.continueButtonDown));

	        this.continueMenuButton.setX(this.settingBg.getRegionWidth() / 2 - this.continueButtonUp.getRegionWidth() / 2);
	        
	        this.continueMenuButton.setY(285.0F);
	        this.continueMenuButton.addListener(new ResumeListener(this));
	        this.pauseMenuPanel.addChild(this.continueMenuButton);
	        this.quitMenuButton = new ImageButton(new TextureRegionDrawable(this.quitButtonUp), new TextureRegionDrawable(this.quitButtonDown));
	        
	        this.quitMenuButton.addListener(new WinCoinListener(this));
	        
	        this.quitMenuButton.setPosition(this.settingBg.getRegionWidth() / 2 - this.quitButtonUp.getRegionWidth() / 2, 25.0F);
	        this.pauseMenuPanel.addChild(this.quitMenuButton);
	        this.shopMenuButton = new ImageButton(new TextureRegionDrawable(this.shopIconUp), new TextureRegionDrawable(this.shopIconDown));

	        this.shopMenuButton.setX(this.settingBg.getRegionWidth() / 2 - this.shopIconUp.getRegionWidth() / 2);
	        
	        this.shopMenuButton.setY(220.0F);
	        this.shopMenuButton.addListener(new ShopListener(this));

	        this.pauseMenuPanel.addChild(this.shopMenuButton);
	        this.equipMenuButton = new ImageButton(new TextureRegionDrawable(this.equipIconUp), new TextureRegionDrawable(this.equipIconDown));

	        this.equipMenuButton.setX(this.settingBg.getRegionWidth() / 2 - this.equipIconUp.getRegionWidth() / 2);
	        
	        this.equipMenuButton.setY(155.0F);
	        this.equipMenuButton.addListener(new EquipListener(this));
	        this.pauseMenuPanel.addChild(this.equipMenuButton);
	        this.settingsDetailPanel = new SpriteGroup(this.settingPanelBg);
	    
	        this.settingsDetailPanel.setPosition(this.stage.getWidth() / 2.0F - this.settingPanelBg
	          .getRegionWidth() / 2, 389.0F - this.settingPanelBg
	          .getRegionHeight());
	        this.settingsDetailPanel.setVisible(false);
	        this.stage.addActor(this.settingsDetailPanel);
	        
	        prefsSaved = PrefsHelper.getPrefs(this.context);
	        this.soundOn = prefsSaved.getBoolean("sound_effect", true);
	        this.musicOn = prefsSaved.getBoolean("background_music", true);
	        
	        // Checkmark rows sit at y 159 for music, 120 for sound and 87 for sensitivity. On is
	        // marked at x 140 and off at x 210, and the third sensitivity choice sits at 282.
	        this.settingCheckmarks[0] = new Image(this.checkmarkRegion);
	        if (this.musicOn) {
	          this.settingCheckmarks[0].setX(140.0F);
	          this.settingCheckmarks[0].setY(159.0F);
	        }
	        else {
	          this.settingCheckmarks[0].setPosition(210.0F, 159.0F);
	        }
	        this.settingsDetailPanel.addChild(this.settingCheckmarks[0]);
	        this.settingCheckmarks[1] = new Image(this.checkmarkRegion);

	        if (this.soundOn) {
	          this.settingCheckmarks[1].setX(140.0F);
	          this.settingCheckmarks[1].setY(120.0F);
	        }
	        else {
	          this.settingCheckmarks[1].setPosition(210.0F, 120.0F);
	        }
	        this.settingsDetailPanel.addChild(this.settingCheckmarks[1]);
	        this.settingCheckmarks[2] = new Image(this.checkmarkRegion);

	        if (this.sensitivity == 2.0F)
	          this.settingCheckmarks[2].setPosition(140.0F, 87.0F);
	        else if (this.sensitivity == 3.0F)
	          this.settingCheckmarks[2].setPosition(210.0F, 87.0F);
	        else {
	          this.settingCheckmarks[2].setPosition(282.0F, 87.0F);
	        }
	        this.settingsDetailPanel.addChild(this.settingCheckmarks[2]);
	        
	        // The seven 60 x 30 touch areas match the checkmark spots in panel-local coordinates:
	        // two for music, two for sound and three for sensitivity. They are handed to the
	        // panel's click listener.
	        Rectangle bounds0 = new Rectangle(140.0F, 159.0F, 60.0F, 30.0F);
	        Rectangle bounds1 = new Rectangle(210.0F, 159.0F, 60.0F, 30.0F);
	        Rectangle bounds2 = new Rectangle(140.0F, 120.0F, 60.0F, 30.0F);
	        Rectangle bounds3 = new Rectangle(210.0F, 120.0F, 60.0F, 30.0F);
	        Rectangle bounds4 = new Rectangle(140.0F, 87.0F, 60.0F, 30.0F);
	        Rectangle bounds5 = new Rectangle(210.0F, 87.0F, 60.0F, 30.0F);
	        Rectangle bounds6 = new Rectangle(282.0F, 87.0F, 60.0F, 30.0F);
	        this.settingsDetailPanel.addListener(new DifficultyClickListener(this, bounds0, bounds1, bounds2, bounds3, bounds4, bounds5, bounds6));

	        this.settingApplyButton = new ImageButton(new TextureRegionDrawable(this.applyButtonUp), new TextureRegionDrawable(this.applyButtonDown));
	        
	        this.settingApplyButton.setX(251.0F);
	        this.settingApplyButton.setY(0.0F);
	        this.settingApplyButton.addListener(new SettingsSaveListener(this));
	        this.settingsDetailPanel.addChild(this.settingApplyButton);
	        this.settingCancelButton = new ImageButton(new TextureRegionDrawable(this.cancelButtonUp), new TextureRegionDrawable(this.cancelButtonDown));

	        this.settingCancelButton.setX(0.0F);
	        this.settingCancelButton.setY(0.0F);
	        this.settingCancelButton.addListener(new PauseResumeListener(this));
	        this.settingsDetailPanel.addChild(this.settingCancelButton);  
	        
	        // The win panel sits at the same place as the level and lose panels. Continue, shop
	        // and quit sit 125 px apart, with the kills, experience and bonus labels stacked at x
	        // 177.
	        this.winPanel = new SpriteGroup(this.winBarBg);
	        this.winPanel.setPosition(210.0F, 389.0F - this.winBarBg.getRegionHeight());
	        this.stage.addActor(this.winPanel);
	        this.bonusLabel = new Label("", this.labelStyle);
	        this.bonusLabel.setColor(Color.valueOf("F6D2A6"));
			    this.winShopButton = new ImageButton(new TextureRegionDrawable(this.shopButtonUp), new TextureRegionDrawable(this.shopButtonDown));
			    this.winShopButton.addListener(new PauseShopListener(this));
			    
			    this.winQuitButton = new ImageButton(new TextureRegionDrawable(this.quitButtonUp), new TextureRegionDrawable(this.quitButtonDown));
			    this.winQuitButton.addListener(new WinHomeListener(this));
			    
			    this.winContinueButton = new ImageButton(new TextureRegionDrawable(this.continueButtonUp), new TextureRegionDrawable(this.continueButtonDown));
			    this.winContinueButton.addListener(new LevelEndListener(this));
			    
			    // The start-again images are used for the lose panel's restart button.
			    TextureRegionDrawable btnRegion1 = new TextureRegionDrawable(this.startAgainUp);
			    TextureRegionDrawable btnRegion2 = new TextureRegionDrawable(this.startAgainDown);
			    this.winContinueButton.setPosition(0.0F, 0.0F);
			    this.winShopButton.setPosition(125.0F, 0.0F);
			    this.winQuitButton.setPosition(250.0F, 0.0F);
			    
			    this.winKillsLabel.setPosition(177.0F, 198.0F);
	        this.winExpLabel.setPosition(177.0F, 149.0F);
	        this.bonusLabel.setPosition(177.0F, 100.0F);
	        this.winPanel.setVisible(false);
	        this.stage.addActor(this.winContinueButton);
	    
		        this.winPanel.addChild(this.winShopButton);
			    this.winPanel.addChild(this.winQuitButton);
			    this.winPanel.addChild(this.winContinueButton);
			    this.winPanel.addChild(this.winKillsLabel);
		        this.winPanel.addChild(this.winExpLabel);
		        this.winPanel.addChild(this.bonusLabel);
		        
	        // The lose panel stays hidden until render sees the player dead in state 5. It offers
	        // restart, shop and quit, with the kill and experience labels above them.
	        this.losePanel = new SpriteGroup(this.loseDialogBg);
	        this.losePanel.setX(210.0F);
	        this.losePanel.setY(389.0F - this.loseDialogBg.getRegionHeight());
	        this.losePanel.setVisible(false);
	    
	        this.stage.addActor(this.losePanel);
	        this.loseRestartButton = new ImageButton(btnRegion1, btnRegion2);
	        this.loseRestartButton.addListener(new RetryListener(this));
	       
	        this.losePanel.addChild(this.loseRestartButton);
	        this.loseRestartButton.setPosition(0.0F, 0.0F);
	        this.loseShopButton = new ImageButton(new TextureRegionDrawable(this.shopButtonUp), new TextureRegionDrawable(this.shopButtonDown));

	        this.loseShopButton.setPosition(125.0F, -4.0F);
	        
	        this.loseShopButton.addListener(new ShopOpenListener(this));
	        
	        this.losePanel.addChild(this.loseShopButton);
	        this.loseQuitButton = new ImageButton(new TextureRegionDrawable(this.quitButtonUp), new TextureRegionDrawable(this.quitButtonDown));
	       
	        this.loseQuitButton.setPosition(250.0F, -4.0F);
	        this.loseQuitButton.addListener(new ExitToModeListener(this));
	        this.losePanel.setVisible(false);
	        this.losePanel.addChild(this.loseQuitButton);
	        this.loseKillsLabel.setPosition(177.0F, 177.0F);

	        this.loseExpLabel.setPosition(177.0F, 120.0F);

	        this.losePanel.addChild(this.loseKillsLabel);

	        this.losePanel.addChild(this.loseExpLabel);

	        this.fullExplodeButton.addListener(new BombButtonListener(this));
	        
	        // The wave banner stays hidden until the countdown finishes. initEnemies then sets the
	        // wave it shows.
	        this.waveIndicator = new WaveBanner(this.countdownAtlas);
	        this.waveIndicator.setPosition(271.0F, 280.0F);
	        this.waveIndicator.setVisible(false);
	        this.stage.addActor(this.waveIndicator);
	        // The dialog gets a default message here. The coin-shortage paths set their own text
	        // before showing it, and both of its buttons are wired to listeners on this screen.
	        this.messageDialog = new ConfirmDialog();
	        this.messageDialog.setMessage("亲，您目前还没有装备火炮，火炮威力更强火力更大，点击确定进入商店选购。");
	        this.messageDialog.setCancelListener(new MessageCancelListener(this));
	        this.messageDialog.setSureListener(new GoToShopListener(this));
	        // Only the stage is registered as the input target, so every touch reaches it.
	        InputMultiplexer multiplexer = new InputMultiplexer();
		    multiplexer.addProcessor(this.stage);
		    Gdx.input.setInputProcessor(multiplexer);
	        Logger.info("TAG", "======show\u7ed3\u675f\u5b8c\u4e86========");
	      }
		  }
}
