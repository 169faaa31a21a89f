/*
 * Runs the equipment screen: an 800x480 stage with three tabs (machine slots, cannon slots and a
 * badge list), a counter that shows coins or experience, and buy and upgrade buttons. show()
 * rebuilds the whole stage on each visit from regions loaded in init(). It also reads coins and
 * experience from shared preferences and a fresh GunState, and routes input first to the stage and
 * then to a gesture detector whose touchDown switches currentTab. render() reads the selected
 * slot's level from GunState every frame to pick the description and which button shows, then
 * draws. buySelectedItem prices the selected slot, then either opens the shortfall dialog or
 * raises the level, deducts the coins and saves both stores.
 */
package com.solnefen.beachlandinghxdz.screen;

import android.content.Context;
import android.content.SharedPreferences;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.input.GestureDetector.GestureListener;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.solnefen.beachlandinghxdz.MainActivity;
import com.solnefen.beachlandinghxdz.actor2.BadgeImage;
import com.solnefen.beachlandinghxdz.actor2.DigitDisplayActor;
import com.solnefen.beachlandinghxdz.actor2.WrappedLabel;
import com.solnefen.beachlandinghxdz.data.GameConfig;
import com.solnefen.beachlandinghxdz.data.UpgradeCosts;
import com.solnefen.beachlandinghxdz.data.UpgradeText;
import com.solnefen.beachlandinghxdz.database.GunState;
import com.solnefen.beachlandinghxdz.resource.AtlasManager;
import com.solnefen.beachlandinghxdz.resource.PrefsHelper;
import com.solnefen.beachlandinghxdz.widget.ConfirmDialog;
import com.solnefen.beachlandinghxdz.widget.EffectActor;
import com.solnefen.beachlandinghxdz.widget.TextureAtlas;
import com.solnefen.beachlandinghxdz.widget.ImageButton;
import com.solnefen.beachlandinghxdz.widget.ItemImage;
import com.solnefen.beachlandinghxdz.widget.ItemSlotImage;
import com.solnefen.beachlandinghxdz.widget.ScrollPane;

public final class EquipmentScreen extends BaseScreen implements GestureListener {

	/**
	 * Shows coins on tabs 0 and 1 and the experience total on tab 2; touchDown and buySelectedItem
	 * rewrite its digits.
	 */
	DigitDisplayActor coinLabel;

	private WrappedLabel descriptionLabel;

	/**
	 * Shortfall dialog; buySelectedItem fills in its message and shows it whenever the selected
	 * item's price exceeds the coins held.
	 */
	ConfirmDialog confirmDialog;

	/**
	 * Shown after a first purchase, when the level was 0 before buying.
	 */
	EffectActor buySuccessPopup;

	/**
	 * Shown after an upgrade, when the level was above 0 before buying.
	 */
	EffectActor upgradeSuccessPopup;

	/**
	 * X boundaries of the three tabs in design pixels: tab i is hit when x lies in [tabEdges[i],
	 * tabEdges[i+1]), so four edges serve three tabs.
	 */
	private int[] tabEdges = { 62, 162, 262, 362 };

	/**
	 * X position of the highlight image for each tab index 0 to 2, read as highlightX[currentTab]
	 * in render.
	 */
	private int[] highlightX = { 20 +2, 130 + 2, 240 + 3 };

	/**
	 * Design coordinates measured from the top-left; show() converts them to stage y with 480
	 * minus y minus the region height.
	 */
	private int innerBgX = 58;

	private int innerBgY = 101;

	private int backButtonX = 23;

	private int backButtonY = 411;

	/**
	 * Shared by the buy and upgrade buttons, which sit at the same spot; render shows at most one
	 * of them.
	 */
	private int buyButtonX = 666;

	private int buyButtonY = 275;

	/**
	 * Selected machine slot id, 100 to 103 in the switches here; show() sets it from the used gun
	 * id, and -1 matches no case.
	 */
	public static int selectedMachine = -1;

	/**
	 * Selected cannon slot id, 200 to 202 in the switches here; show() sets it from the used
	 * cannon id.
	 */
	public static int selectedCannon = -1;

	/**
	 * Player's gun and cannon levels and in-use ids; recreated on every show() and written back
	 * with save() after a purchase.
	 */
	GunState playerData;

	Context context = null;
	Stage stage = null;
	private TextureAtlas uiAtlas = null;
	private TextureAtlas equipAtlas = null;
	private TextureRegion backgroundRegion = null;
	private TextureRegion innerBgRegion = null;
	private TextureRegion tabTitleRegion = null;
	private TextureRegion tabSelectedRegion = null;

	private TextureRegion coinRegion = null;
	private TextureRegion experienceRegion = null;

	private TextureRegion backUpRegion = null;

	private TextureRegion backDownRegion = null;

	private TextureRegion upgradeUpRegion = null;

	private TextureRegion upgradeDownRegion = null;

	private TextureRegion buyUpRegion = null;

	private TextureRegion buyDownRegion = null;
	private TextureRegion selectedRegion = null;
	private TextureRegion lockRegion = null;
	private TextureRegion usedTagRegion = null;

	private ImageButton backButton = null;
	private ImageButton upgradeButton = null;
	private ImageButton buyButton = null;
	public EquipmentScreen(Context ctx) {
		this.context = ctx;
	}

	/**
	 * Fixed-index images: 0 background, 1 tab highlight, 2 tab titles, 3 coin icon, 4 inner
	 * background, 5 experience icon; touchDown and render toggle them by these indices, so the
	 * order must not change.
	 */
	private Image[] tabImages = new Image[6];

	/**
	 * Slot i gets id 100 + i and region zhuangbei_jixie(i + 1); the length 4 must match the cases
	 * 100 to 103 in buySelectedItem and render.
	 */
	private ItemSlotImage[] machineSlots = new ItemSlotImage[4];
	private ScrollPane machineTable = null;

	/**
	 * Slot i gets id 200 + i; the length 3 must match the cases 200 to 202 in buySelectedItem and
	 * render.
	 */
	private ItemSlotImage[] cannonSlots = new ItemSlotImage[3];
	private ScrollPane cannonTable = null;

	/**
	 * Fourteen badge cells, shown only on tab 2.
	 */
	private BadgeImage[] itemSlots = new BadgeImage[14];
	private ScrollPane itemTable = null;

	/**
	 * 0 machine tab, 1 cannon tab, 2 badge tab; set by touchDown and reset to 0 in show().
	 */
	int currentTab = 0;

	private TextureAtlas digitAtlas = null;

	private int experienceTotal = 0;

	/**
	 * Cached balance from the "coin" preference; buySelectedItem compares it against price and
	 * writes the reduced value back.
	 */
	int coins = 0;

	/**
	 * Price of the last purchase attempt, reset to 0 at the start of buySelectedItem.
	 */
	int price = 0;

	@Override
	public final void init()
	{
		// Regions are looked up once here; show() only builds actors from them, so init() must run
		// first.
		super.init();
		uiAtlas = AtlasManager.getMainScreenAtlas();
		equipAtlas = AtlasManager.getEquipScreenAtlas();
		backgroundRegion = equipAtlas.findRegion("zhuangbei_bg");
		innerBgRegion = equipAtlas.findRegion("zhuangbei_inner_bg");
		tabTitleRegion = equipAtlas.findRegion("zhuangbei_tab_title");
		tabSelectedRegion = equipAtlas.findRegion("zhuangbei_tab_selected");
		upgradeUpRegion = equipAtlas.findRegion("zhuangbei_upgrade_up");
		upgradeDownRegion = equipAtlas.findRegion("zhuangbei_upgrade_down");
		buyUpRegion = equipAtlas.findRegion("zhuangbei_buy_up");
		buyDownRegion = equipAtlas.findRegion("zhuangbei_buy_down");
		experienceRegion = equipAtlas.findRegion("jingyan");
		backUpRegion = uiAtlas.findRegion("all_button_back_up");
		backDownRegion = uiAtlas.findRegion("all_button_back_down");
		coinRegion = uiAtlas.findRegion("all_coin");
		selectedRegion = equipAtlas.findRegion("zhuangbei_selected");
		lockRegion = equipAtlas.findRegion("zhuangbei_lock");
		usedTagRegion = equipAtlas.findRegion("zhuangbei_used_tag");
	}

	@Override
	public final void hide()
	{
	}

	@Override
	public final void pause() {
	}

	@Override
	public final void resume() {
	}

	@Override
	public final void show() 
	{				
		// A fresh GunState on each visit, so the slots and level reads see the current stored
		// data.
		this.playerData = new GunState(context);

		// Each visit opens on the machine tab.
		currentTab = 0;

		((MainActivity)context).setGameViewEnabled(true);		
		// The stage of the last visit is released before a new one is built.
		if (stage != null) {
			stage.dispose();
		}
		// Fixed 800x480 design space stretched to the window; every position below is in these
		// units.
		stage = new Stage(new StretchViewport(800, 480));

		tabImages[0] = new Image(backgroundRegion);
		stage.addActor(tabImages[0]);

		tabImages[1] = new Image(tabSelectedRegion);
		tabImages[1].setX(22);
		// 465 minus the region height puts the highlight's top 15 design pixels below the top
		// edge, the same 15 offset touchDown uses for its hit band.
		tabImages[1].setY(465 - tabSelectedRegion.getRegionHeight());
		stage.addActor(tabImages[1]);

		tabImages[2] = new Image(tabTitleRegion);
		tabImages[2].setX(64);
		tabImages[2].setY(439 - tabTitleRegion.getRegionHeight());
		stage.addActor(tabImages[2]);

		//Because of Coins
		tabImages[3] = new Image(coinRegion);
		tabImages[3].setX(514);
		tabImages[3].setY(453 - coinRegion.getRegionHeight());
		stage.addActor(tabImages[3]);


		tabImages[4] = new Image(innerBgRegion);
		tabImages[4].setX(innerBgX);
		// Example: innerBgY 101 gives y = 379 minus the region height, so the region's top sits
		// 101 pixels below the top edge.
		tabImages[4].setY(480 - innerBgY - innerBgRegion.getRegionHeight());
		stage.addActor(tabImages[4]);

		//Because of Experiences
		tabImages[5] = new Image(experienceRegion);
		tabImages[5].setX(514);
		tabImages[5].setY(453 - experienceRegion.getRegionHeight());
		// The coin and experience icons share x 514; only one is visible at a time, starting with
		// the coin icon.
		tabImages[5].setVisible(false);

		stage.addActor(tabImages[5]);


		//Back button
		backButton = new ImageButton
		(
				new TextureRegionDrawable(backUpRegion),
				new TextureRegionDrawable(backDownRegion)
				);
		backButton.setX(backButtonX);
		// Back button top at 411 from the top, so y = 69 minus the button height.
		backButton.setY(480 - backButtonY - backUpRegion.getRegionHeight());
		backButton.addListener(new ReturnClickListener(this));
		stage.addActor(backButton);
		
		//Buy Button
		buyButton = new ImageButton
		(
				new TextureRegionDrawable(buyUpRegion),
				new TextureRegionDrawable(buyDownRegion)
				);
				buyButton.setX(buyButtonX);
				buyButton.setY(480 - buyButtonY - buyUpRegion.getRegionHeight());
				buyButton.addListener(new ResetClickListener(this));
				stage.addActor(buyButton);
				

				//Upgrade Button
				upgradeButton = new ImageButton
				(
						new TextureRegionDrawable(upgradeUpRegion),
						new TextureRegionDrawable(upgradeDownRegion)					
						);
				upgradeButton.setX(buyButtonX);
				// Same spot as the buy button; render decides which of the two is visible.
				upgradeButton.setY(480 - buyButtonY - upgradeUpRegion.getRegionHeight());
				upgradeButton.addListener(new RestartClickListener(this));
				stage.addActor(upgradeButton);
				

				SharedPreferences prefs = PrefsHelper.getPrefs(context);

				// Missing preferences give 0 coins and 0 experience.
				coins = prefs.getInt("coin", 0);

				this.experienceTotal = prefs.getInt("experiences_total", 0);

				//Lista de items da armas
				machineTable = new ScrollPane();
				for (int i = 0; i < machineSlots.length; i++) {
					Table t = new Table();
					// Region names are numbered from 1, while slots are indexed from 0.
					ItemImage image = equipAtlas.findRegion("zhuangbei_jixie" + (i + 1));

					// Each slot gets id 100 + i, matching the case values that buySelectedItem and
					// render switch on.
					machineSlots[i] = new ItemSlotImage(image, selectedRegion, lockRegion, usedTagRegion, playerData, 100 + i);
					t.add(machineSlots[i]).size(129, 152).padLeft(28);

					machineTable.addItem(t);
				}
				Table temp = new Table();
				temp.setBounds(60, 208, 650, 152);
				stage.addActor(temp);
				// Only the machine list starts visible, matching currentTab 0; render keeps the
				// three lists in step with currentTab afterwards.
				machineTable.setVisible(true);
				temp.add(machineTable);



				//Lista de items da canhões
				cannonTable = new ScrollPane();
				for (int i = 0; i < cannonSlots.length; i++) {
					Table t = new Table();
					ItemImage image = equipAtlas.findRegion("zhuangbei_huopao" + (i + 1));

					cannonSlots[i] = new ItemSlotImage(image, selectedRegion, lockRegion, usedTagRegion, playerData, 200 + i);
					t.add(cannonSlots[i]).size(129, 152).padLeft(28);

					cannonTable.addItem(t);
				}
				Table tempcanhao = new Table();
				tempcanhao.setBounds(26, 208, 560, 152);
				stage.addActor(tempcanhao);
				cannonTable.setVisible(false);
				tempcanhao.add(cannonTable);


				//Lista de abaixo de BADGES
				itemTable = new ScrollPane();
				for (int i = 0; i <= itemSlots.length - 1; i++) {
					Table t = new Table();
					itemSlots[i] = new BadgeImage(context, i);					
					t.add(itemSlots[i]).size(150, 210).padLeft(10);
					itemTable.addItem(t);
				}
				
				//Formato da Linhas de baixo dos BADGES
				Table tempbackground = new Table();
				tempbackground.setBounds(53, 145, 690, 210);
				stage.addActor(tempbackground);
				itemTable.setVisible(false);
				tempbackground.add(itemTable);


				digitAtlas = AtlasManager.getDigitDisplayAtlas();
				coinLabel = new DigitDisplayActor(digitAtlas);
				coinLabel.setDigits(String.valueOf(coins));
				coinLabel.setPosition(570, 415);
				stage.addActor(coinLabel);

				descriptionLabel = new WrappedLabel();
				descriptionLabel.setText("购买成功");
				descriptionLabel.setPosition(78, 167);
				stage.addActor(descriptionLabel);

				// Maps the stored gun id to a slot id: gun 12 becomes 12 + 100 - 10 = 102,
				// matching case 102, whose purchase sets used gun id 12.
				selectedMachine = playerData.getUsedGunId() + 100 - 10;
				// Cannon id 15 becomes 15 + 200 - 14 = 201, matching case 201.
				selectedCannon = playerData.getUsedCannonId() + 200 - 14;

				confirmDialog = new ConfirmDialog();

				confirmDialog.setSureListener(new LevelSelectClickListener(this));

				confirmDialog.setCancelListener(new ConfirmClickListener(this));

				buySuccessPopup = new EffectActor(1);

				upgradeSuccessPopup = new EffectActor(2);

				// The stage comes first, so buttons and scroll panes get touches before the
				// gesture detector, which only sees events the stage does not handle.
				InputMultiplexer inputMultiplexer = new InputMultiplexer();
				inputMultiplexer.addProcessor(stage);
				inputMultiplexer.addProcessor(new GestureDetector(this));
				// Give the stage the input focus:
				Gdx.input.setInputProcessor(inputMultiplexer);		
	}
	@Override
	public final void resize(int paramInt1, int paramInt2) {
		if (stage != null) {
			// true recentres the camera on the 800x480 design area.
			stage.getViewport().update(paramInt1, paramInt2, true);
		}
	}
	@Override
	public final boolean touchDown(float x, float y, int pointer, int button) 
	{

		// Hit test for the tab strip: x against the tab edges scaled by heightScale, and y
		// (measured from the top, as touch coordinates are) within a band that starts 15 design
		// pixels down and is one highlight tall, scaled by widthScale. Example with scales of 1: x
		// = 200 lies in [162, 262), so tab 1 is chosen if y is also in the band.
		int tabHeight = this.tabSelectedRegion.getRegionHeight();
		if ((x >= this.tabEdges[0] * GameConfig.heightScale) && (x < this.tabEdges[1] * GameConfig.heightScale) && (y >= 15 * GameConfig.widthScale) && (y < (tabHeight + 15) * GameConfig.widthScale))
		{	
			this.currentTab = 0;
			this.coinLabel.setDigits(String.valueOf(this.coins));
			this.tabImages[3].setVisible(true);
			this.tabImages[5].setVisible(false);
		}
		else if ((x >= this.tabEdges[1] * GameConfig.heightScale) && (x < this.tabEdges[2] * GameConfig.heightScale) && (y >= 15 * GameConfig.widthScale) && (y < (tabHeight + 15) * GameConfig.widthScale))
		{
			this.currentTab = 1;
			this.coinLabel.setDigits(String.valueOf(this.coins));
			this.tabImages[3].setVisible(true);
			this.tabImages[5].setVisible(false);
		}
		else if ((x >= this.tabEdges[2] * GameConfig.heightScale) && (x < this.tabEdges[3] * GameConfig.heightScale) && (y >= 15 * GameConfig.widthScale) && (y < (tabHeight + 15) * GameConfig.widthScale))
		{
			this.currentTab = 2;
			// The badge tab reuses coinLabel for the experience total and swaps the coin icon for
			// the experience icon.
			this.coinLabel.setDigits(String.valueOf(this.experienceTotal));
			this.tabImages[5].setVisible(true);
			this.tabImages[3].setVisible(false);
		}
		// Reports every touch as handled, whether or not it hit a tab.
		return true;
	}

	@Override
	public final boolean tap(float x, float y, int count, int button)
	{
		// Gesture callbacks other than touchDown report the event as unhandled; tabs react on
		// touch down, not on tap.
		return false;
	}
	@Override
	public final boolean longPress(float x, float y)
	{
		return false;
	}
	@Override
	public final boolean pan(float x, float y, float deltaX, float deltaY)
	{
		return false;
	}

	public final void refreshCoins()
	{
		if (this.context != null)
		{
			SharedPreferences localSharedPreferences = PrefsHelper.getPrefs(this.context);
			// Falls back to the cached value when the key is missing; the label is only updated
			// once show() has built it.
			this.coins = localSharedPreferences.getInt("coin", this.coins);
			if (this.coinLabel != null) {
				this.coinLabel.setDigits(String.valueOf(this.coins));
			}
		}
	}
	@Override
	public final void dispose()
	{
		// Releases the stage from the last show(), if one was built.
		if (this.stage != null)
		{
			this.stage.dispose();
		}
	}

	@Override
	public final boolean fling(float velocityX, float velocityY, int button)
	{
		return false;
	}
	@Override
	public final boolean panStop(float x, float y, int pointer, int button)
	{
		return false;
	}
	@Override
	public void pinchStop() {
	}

	@Override
	public final boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2)
	{
		return false;
	}
	@Override
	public final boolean zoom(float initialDistance, float distance)
	{
		return false;
	}
	/**
	 * Builds the shortfall text with the price and the current coin count; isUpgrade picks the
	 * upgrade wording over the purchase wording.
	 */
	static String buildPriceMessage(int price, int coins, boolean isUpgrade)
	{
		String message = "";
		if (isUpgrade)
		{
			message = "升级失败，升级需要" + price + "金币，您当前金币数为" + coins + "，请点击确定进行购买。";
		}
		else
		{
			message = "购买失败，购买该商品需要" + price + "金币，您当前金币数为" + coins + "，请点击确定进行购买。";
		}
		return message;
	}

	// Buys or upgrades the selected item if enough coins are available, otherwise shows the shortfall dialog
	static void buySelectedItem(EquipmentScreen screen)
	{
		// level and price stay 0 unless a case below sets them; after the switches, level 0
		// selects the buy popup and any other level the upgrade popup.
		int level = 0;
		screen.price = 0;
		SharedPreferences.Editor editor = PrefsHelper.getPrefs(screen.context).edit();
		if (screen.currentTab == 0)
		{
			switch (selectedMachine)
			{
			case 100:
				// The stored value keeps the level in its last two digits: 103 gives level 3,
				// priced at upgradeCosts[0][2]; level 0 uses the unlock cost instead.
				level = screen.playerData.getGun10() % 100;
				if (level == 0)
				{
					screen.price = UpgradeCosts.unlockCosts[0];
				}
				else
				{
					screen.price = UpgradeCosts.upgradeCosts[0][level - 1];
				}
				if (screen.coins >= screen.price)
				{
					// Adding 1 raises the level by one and makes this gun the used one; break
					// falls through to the deduction below.
					screen.playerData.setGun10(screen.playerData.getGun10() + 1);
					screen.playerData.setUsedGunId(10);
					break;
				}
				// level > 0 selects the upgrade wording; return skips the deduction and the save.
				screen.confirmDialog.setMessage(buildPriceMessage(screen.price, screen.coins, level > 0));
				screen.confirmDialog.show(screen.stage);
				return;
			case 101:
				level = screen.playerData.getGun11() % 100;
				if (level == 0)
				{
					screen.price = UpgradeCosts.unlockCosts[1];
				}
				else
				{
					screen.price = UpgradeCosts.upgradeCosts[1][level - 1];
				}
				if (screen.coins >= screen.price)
				{
					screen.playerData.setGun11(screen.playerData.getGun11() + 1);
					screen.playerData.setUsedGunId(11);
					break;
				}
				screen.confirmDialog.setMessage(buildPriceMessage(screen.price, screen.coins, level > 0));
				screen.confirmDialog.show(screen.stage);
				return;
			case 102:
				level = screen.playerData.getGun12() % 100;
				if (level == 0)
				{
					screen.price = UpgradeCosts.unlockCosts[2];
				}
				else
				{
					screen.price = UpgradeCosts.upgradeCosts[2][level - 1];
				}
				if (screen.coins >= screen.price)
				{
					screen.playerData.setGun12(screen.playerData.getGun12() + 1);
					screen.playerData.setUsedGunId(12);
					break;
				}
				screen.confirmDialog.setMessage(buildPriceMessage(screen.price, screen.coins, level > 0));
				screen.confirmDialog.show(screen.stage);
				return;
			case 103:
				level = screen.playerData.getGun13() % 100;
				if (level == 0)
				{
					screen.price = UpgradeCosts.unlockCosts[3];
				}
				else
				{
					screen.price = UpgradeCosts.upgradeCosts[3][level - 1];
				}
				if (screen.coins >= screen.price)
				{
					screen.playerData.setGun13(screen.playerData.getGun13() + 1);
					screen.playerData.setUsedGunId(13);
					break;
				}
				screen.confirmDialog.setMessage(buildPriceMessage(screen.price, screen.coins, level > 0));
				screen.confirmDialog.show(screen.stage);
				return;
			default:
				break;
			}
		}
		else if (screen.currentTab == 1)
		{
			switch (selectedCannon)
			{
			case 200:
				// Cannon costs follow the gun rows in the same tables, at indices 4 to 6.
				level = screen.playerData.getCannon14() % 100;
				if (level == 0)
				{
					screen.price = UpgradeCosts.unlockCosts[4];
				}
				else
				{
					screen.price = UpgradeCosts.upgradeCosts[4][level - 1];
				}
				if (screen.coins >= screen.price)
				{
					screen.playerData.setCannon14(screen.playerData.getCannon14() + 1);
					screen.playerData.setUsedCannonId(14);
					// Only the first purchase of a cannon adds 50 cannon bullets; upgrades do not.
					if (level == 0)
					{
						screen.playerData.setCannonBullet(screen.playerData.getCannonBullet() + 50);
					}
					break;
				}
				screen.confirmDialog.setMessage(buildPriceMessage(screen.price, screen.coins, level > 0));
				screen.confirmDialog.show(screen.stage);
				return;
			case 201:
				level = screen.playerData.getCannon15() % 100;
				if (level == 0)
				{
					screen.price = UpgradeCosts.unlockCosts[5];
				}
				else
				{
					screen.price = UpgradeCosts.upgradeCosts[5][level - 1];
				}
				if (screen.coins >= screen.price)
				{
					screen.playerData.setCannon15(screen.playerData.getCannon15() + 1);
					screen.playerData.setUsedCannonId(15);
					if (level == 0)
					{
						screen.playerData.setCannonBullet(screen.playerData.getCannonBullet() + 50);
					}
					break;
				}
				screen.confirmDialog.setMessage(buildPriceMessage(screen.price, screen.coins, level > 0));
				screen.confirmDialog.show(screen.stage);
				return;
			case 202:
				level = screen.playerData.getCannon16() % 100;
				if (level == 0)
				{
					screen.price = UpgradeCosts.unlockCosts[6];
				}
				else
				{
					screen.price = UpgradeCosts.upgradeCosts[6][level - 1];
				}
				if (screen.coins >= screen.price)
				{
					screen.playerData.setCannon16(screen.playerData.getCannon16() + 1);
					screen.playerData.setUsedCannonId(16);
					if (level == 0)
					{
						screen.playerData.setCannonBullet(screen.playerData.getCannonBullet() + 50);
					}
					break;
				}
				screen.confirmDialog.setMessage(buildPriceMessage(screen.price, screen.coins, level > 0));
				screen.confirmDialog.show(screen.stage);
				return;
			default:
				break;
			}
		}
		// Reached only through a break: the deduction is written to the "coin" preference and
		// committed, then GunState is saved separately.
		screen.coins -= screen.price;
		editor.putInt("coin", screen.coins);
		editor.commit();
		screen.playerData.save();
		screen.coinLabel.setDigits(String.valueOf(screen.coins));
		if (level == 0)
		{
			screen.buySuccessPopup.show(screen.stage);
		}
		else
		{
			screen.upgradeSuccessPopup.show(screen.stage);
		}
	}

	@Override
	public final void render(float delta) {
		// Rechecks the selected slot's level every frame, so the description and buttons follow a
		// purchase or a new selection.
		if (currentTab == 0)
		{
			int level;

			String description;
			switch (selectedMachine)
			{
			case 100:
				level = playerData.getGun10() % 100;
				description = UpgradeText.getUpgradeDescription(0, level);
				break;
			case 101:
				level = playerData.getGun11() % 100;
				description = UpgradeText.getUpgradeDescription(1, level);
				break;
			case 102:
				level = playerData.getGun12() % 100;
				description = UpgradeText.getUpgradeDescription(2, level);
				break;
			case 103:
				level = playerData.getGun13() % 100;
				description = UpgradeText.getUpgradeDescription(3, level);
				break;
			default:
				description = "";
				level = 0;
			}
			descriptionLabel.setText(description);	
			// Level 0 shows buy, levels 1 to 5 show upgrade, and level 6 or above hides both.
			if (level == 0)
			{
				buyButton.setVisible(true);
				upgradeButton.setVisible(false);
			}
			else if (level < 6)
			{
				buyButton.setVisible(false);
				upgradeButton.setVisible(true);
			}
			else
			{
				buyButton.setVisible(false);
				upgradeButton.setVisible(false);
			}
		}
		else if (currentTab == 1)
		{
			int level;

			String message;
			switch (selectedCannon)
			{
			case 200:
				level = playerData.getCannon14() % 100;
				// Cannon descriptions come from a separate method, indexed 0 to 2.
				message = UpgradeText.getBombUpgradeDescription(0, level);
				break;
			case 201:
				level = playerData.getCannon15() % 100;
				message = UpgradeText.getBombUpgradeDescription(1, level);
				break;
			case 202:
				level = playerData.getCannon16() % 100;
				message = UpgradeText.getBombUpgradeDescription(2, level);
				break;
			default:
				message = "";
				level = 0;
			}
			descriptionLabel.setText(message);
			if (level == 0)
			{
				buyButton.setVisible(true);
				upgradeButton.setVisible(false);
			}
			else if (level < 6)
			{
				buyButton.setVisible(false);
				upgradeButton.setVisible(true);
			}
			else
			{
				buyButton.setVisible(false);
				upgradeButton.setVisible(false);
			}
		}
		// Visibility set below takes effect from the next frame, since the stage has already been
		// drawn here.
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.act(Gdx.graphics.getDeltaTime());
		stage.draw();

		//Move the tab highlight under the current tab
		tabImages[1].setX(highlightX[currentTab]);

		if (currentTab == 0)
		{
			machineTable.setVisible(true);
		}
		else
		{
			machineTable.setVisible(false);
		}
		if (currentTab == 1)
		{
			cannonTable.setVisible(true);
		}
		else
		{
			cannonTable.setVisible(false);
		}
		if (currentTab == 2)
		{
			// The badge tab hides the inner background, the description and both buttons; the
			// level checks above only run for tabs 0 and 1, so nothing turns the buttons back on.
			tabImages[4].setVisible(false);
			itemTable.setVisible(true);
			upgradeButton.setVisible(false);
			buyButton.setVisible(false);
			descriptionLabel.setVisible(false);
		}
		else
		{
			tabImages[4].setVisible(true);
			itemTable.setVisible(false);
			descriptionLabel.setVisible(true);
		}
	}

}
