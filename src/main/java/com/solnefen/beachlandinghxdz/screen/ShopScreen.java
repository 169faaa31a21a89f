/*
 * Runs the shop screen on a libGDX stage. init loads the texture regions, and show builds every
 * actor from them on each visit, so init must run first. render draws the stage and then sets
 * which tab's cards and whether the buy button are visible. touchDown picks the tab from the touch
 * position, and purchaseSelectedItem charges coins and grants the item named by the static
 * selectedItem. The balance is stored in shared preferences under "coin" and cached in coinCount,
 * while owned items come from an EquipSnapshot made in show.
 */
package com.solnefen.beachlandinghxdz.screen;

import android.content.Context;
import android.content.SharedPreferences;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.input.GestureDetector.GestureListener;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.solnefen.beachlandinghxdz.MainActivity;
import com.solnefen.beachlandinghxdz.actor2.DigitDisplayActor;
import com.solnefen.beachlandinghxdz.data.GameConfig;
import com.solnefen.beachlandinghxdz.database.EquipSnapshot;
import com.solnefen.beachlandinghxdz.resource.AtlasManager;
import com.solnefen.beachlandinghxdz.resource.PrefsHelper;
import com.solnefen.beachlandinghxdz.widget.ConfirmDialog;
import com.solnefen.beachlandinghxdz.widget.EffectActor;
import com.solnefen.beachlandinghxdz.widget.TextureAtlas;
import com.solnefen.beachlandinghxdz.widget.SkillCell;
import com.solnefen.beachlandinghxdz.widget.ImageButton;

/**
 * Acts as its own gesture listener. Only touchDown changes state; every other gesture callback
 * returns false or does nothing.
 */
public class ShopScreen extends BaseScreen implements GestureListener {
	public static final String TAG = ShopScreen.class.getName();
	Context context = null;
	/**
	 * Tab bounds in layout pixels: tab i spans tabEdges[i] up to tabEdges[i+1]. The five entries
	 * bound four tabs, each 100 wide.
	 */
	private static int[] tabEdges = { 64, 164, 264, 364, 464 };
	/**
	 * X of the tab highlight image for each tab, indexed by selectedTab in render.
	 */
	private static int[] highlightX = { 22, 132, 244, 356 };
	/**
	 * Column x values for the three-card rows shared by the jingyanka and libao tabs.
	 */
	private static int[] itemX = { 54, 291, 529 };
	/**
	 * Distance from the top of the 480-high layout to the top of those rows; show turns it into a
	 * bottom-up y.
	 */
	private static int rowOffset = 106;
	/**
	 * Nine weapon card columns. Entries 0-4 form the top row and 5-8 the bottom row, pairing with
	 * zhanzhengRowY by index.
	 */
	private static int[] zhanzhengX = { 61, 199, 337, 475, 613, 61, 199, 337,
			475 };
	/**
	 * Top offsets for the same nine cards: 97 for the top row and 255 for the bottom row.
	 */
	private static int[] zhanzhengRowY = { 97, 97, 97, 97, 97, 255, 255, 255,
			255 };
	/**
	 * Five coin-pack columns, all placed on the single row at coinRowY.
	 */
	private static int[] coinX = { 60, 199, 338, 476, 615 };
	private static int coinRowY = 162;
	/**
	 * Static item code read by render and purchaseSelectedItem: 200-202, 300-308 and 400-402 are
	 * handled there, and -1 is the initial value. show does not reset it, so a choice carries over
	 * between visits.
	 */
	public static int selectedItem = -1;
	Stage stage = null;

	private TextureRegion background;
	private TextureRegion tabTitle;
	private TextureRegion zhanzhengSelected;
	private TextureRegion jingyankaSelected;
	private TextureRegion buyUp;
	private TextureRegion buyDown;
	private TextureRegion backUp;
	private TextureRegion backDown;
	private TextureRegion coinIcon;
	/**
	 * Region for the moving tab highlight. touchDown also uses its height as the height of the tab
	 * hit band.
	 */
	private TextureRegion tabSelected = null;
	/**
	 * Index 0 is the background, 1 the tab highlight, 2 the tab titles and 3 the coin icon; render
	 * moves only index 1.
	 */
	private Image[] tabImages = new Image[4];
	private ImageButton backButton = null;
	private ImageButton buyButton = null;
	private TextureRegion gotTag;
	private TextureRegion usedTag;
	private TextureRegion[] jingyankaRegions = new TextureRegion[3];
	private SkillCell[] jingyankaCards = new SkillCell[3];
	private TextureRegion[] zhanzhengRegions = new TextureRegion[9];
	private SkillCell[] zhanzhengCards = new SkillCell[9];
	private TextureRegion[] coinRegions = new TextureRegion[5];
	private SkillCell[] coinCards = new SkillCell[5];
	private TextureRegion[] libaoRegions = new TextureRegion[3];
	private SkillCell[] libaoCards = new SkillCell[3];
	/**
	 * 0 shows the coin cards, 1 the jingyanka cards, 2 the zhanzheng cards and 3 the libao cards.
	 */
	private int selectedTab = 0;
	DigitDisplayActor coinLabel;
	ConfirmDialog dialog;
	EffectActor buySuccessPopup;
	private TextureAtlas digitAtlas = null;
	/**
	 * Cached coin balance, refilled from preferences by show, resume and refreshCoins.
	 */
	int coinCount = 0;
	/**
	 * Price of the current purchase, set in each switch case and subtracted once the switch exits.
	 */
	int itemCost = 0;
	/**
	 * -1 means no requested tab. hide resets it, so a request lasts for one visit only.
	 */
	private int initialTab = -1;

	/**
	 * Recreated in every show, and handed to each card built in that same show.
	 */
	EquipSnapshot database;

	/**
	 * Only takes effect if called before show, which copies it into selectedTab.
	 */
	public final void setInitialTab(int tab) {
		this.initialTab = tab;
	}

	public ShopScreen(Context context) {
		this.context = context;
	}

	// Buys the item selected by selectedItem, or shows the dialog when coins are short.
	static void purchaseSelectedItem(ShopScreen screen) {
		// Reset first so the default case subtracts nothing. An unmatched selectedItem still
		// persists the unchanged coin count and plays the effect.
		screen.itemCost = 0;
		// Opened before the switch. Only the success path after the switch writes and commits it;
		// the early returns for short coins leave it unused.
		SharedPreferences.Editor editor = PrefsHelper.getPrefs(screen.context).edit();
		switch (selectedItem) {
		case 200:
			screen.itemCost = GameConfig.threeTierPrices[0];
			// The >= test lets an exact balance buy: with a price of 100 and 100 coins, the
			// purchase goes through and leaves 0.
			if (screen.coinCount >= GameConfig.threeTierPrices[0]) {
				// Activation and the in-use setting run only when the card is not yet owned.
				// render hides the buy button for an owned card.
				if (!screen.database.hasDoubleExperienceCard()) {
					screen.database.activateDoubleExperienceCard();
					// Marks the 2x card as the one in use; cases 201 and 202 pass 3 and 4 for
					// their cards.
					screen.database.setUsedExperienceCard(2);
				}
				break;
			}
			// With too few coins, the dialog states the price and the current balance. Returning
			// here skips the charge, save, label update and popup.
			screen.dialog.setMessage(insufficientCoinsMessage(GameConfig.threeTierPrices[0], screen.coinCount));
			screen.dialog.show(screen.stage);
			return;
		case 201:
			screen.itemCost = GameConfig.threeTierPrices[1];
			if (screen.coinCount >= GameConfig.threeTierPrices[1]) {
				if (!screen.database.hasTripleExperienceCard()) {
					screen.database.activateTripleExperienceCard();
					screen.database.setUsedExperienceCard(3);
				}
				break;
			}
			screen.dialog.setMessage(insufficientCoinsMessage(GameConfig.threeTierPrices[1], screen.coinCount));
			screen.dialog.show(screen.stage);
			return;
		case 202:
			screen.itemCost = GameConfig.threeTierPrices[2];
			if (screen.coinCount >= GameConfig.threeTierPrices[2]) {
				if (!screen.database.hasFourfoldExperienceCard()) {
					screen.database.activateFourfoldExperienceCard();
					screen.database.setUsedExperienceCard(4);
				}
				break;
			}
			screen.dialog.setMessage(insufficientCoinsMessage(GameConfig.threeTierPrices[2], screen.coinCount));
			screen.dialog.show(screen.stage);
			return;
		// A consumable with no ownership check, so each purchase adds one more blood pack.
		case 300:
			screen.itemCost = GameConfig.rewardAmounts[0];
			if (screen.coinCount >= GameConfig.rewardAmounts[0]) {
				screen.database.setBloodPack(screen.database.getBloodPack() + 1);
				break;
			}
			screen.dialog.setMessage(insufficientCoinsMessage(GameConfig.rewardAmounts[0], screen.coinCount));
			screen.dialog.show(screen.stage);
			return;
		case 301:
			screen.itemCost = GameConfig.rewardAmounts[1];
			if (screen.coinCount >= GameConfig.rewardAmounts[1]) {
				// Each purchase adds 50 cannon bullets to the stored count.
				screen.database.setCannonBullet(screen.database.getCannonBullet() + 50);
				break;
			}
			screen.dialog.setMessage(insufficientCoinsMessage(GameConfig.rewardAmounts[1], screen.coinCount));
			screen.dialog.show(screen.stage);
			return;
		case 302:
			screen.itemCost = GameConfig.rewardAmounts[2];
			if (screen.coinCount >= GameConfig.rewardAmounts[2]) {
				screen.database.setBomb(screen.database.getBomb() + 1);
				break;
			}
			screen.dialog.setMessage(insufficientCoinsMessage(GameConfig.rewardAmounts[2], screen.coinCount));
			screen.dialog.show(screen.stage);
			return;
		case 303:
			screen.itemCost = GameConfig.rewardAmounts[3];
			if (screen.coinCount >= GameConfig.rewardAmounts[3]) {
				EquipSnapshot db = screen.database;
				// A stored value whose remainder mod 100 is 0 counts as not owned. render uses the
				// opposite test (> 0) to hide the buy button, so the two checks must stay in step.
				if (screen.database.getGun11() % 100 == 0) {
					screen.database.unlockGun11();
					screen.database.setUsedGunId(11);
				}
				break;
			}
			screen.dialog.setMessage(insufficientCoinsMessage(GameConfig.rewardAmounts[3], screen.coinCount));
			screen.dialog.show(screen.stage);
			return;
		case 304:
			screen.itemCost = GameConfig.rewardAmounts[4];
			if (screen.coinCount >= GameConfig.rewardAmounts[4]) {
				EquipSnapshot db = screen.database;
				if (screen.database.getGun12() % 100 == 0) {
					screen.database.unlockGun12();
					screen.database.setUsedGunId(12);
				}
				break;
			}
			screen.dialog.setMessage(insufficientCoinsMessage(GameConfig.rewardAmounts[4], screen.coinCount));
			screen.dialog.show(screen.stage);
			return;
		case 305:
			screen.itemCost = GameConfig.rewardAmounts[5];
			if (screen.coinCount >= GameConfig.rewardAmounts[5]) {
				EquipSnapshot db = screen.database;
				if (screen.database.getGun13() % 100 == 0) {
					screen.database.unlockGun13();
					screen.database.setUsedGunId(13);
				}
				break;
			}
			screen.dialog.setMessage(insufficientCoinsMessage(GameConfig.rewardAmounts[5], screen.coinCount));
			screen.dialog.show(screen.stage);
			return;
		case 306:
			screen.itemCost = GameConfig.rewardAmounts[6];
			if (screen.coinCount >= GameConfig.rewardAmounts[6]) {
				EquipSnapshot db = screen.database;
				// A first-time cannon unlock also selects it and adds 50 bullets; when it is
				// already owned, none of these three run.
				if (screen.database.getCannon14() % 100 == 0) {
					screen.database.unlockCannon14();
					screen.database.setUsedCannonId(14);
					screen.database.setCannonBullet(screen.database.getCannonBullet() + 50);
				}
				break;
			}
			screen.dialog.setMessage(insufficientCoinsMessage(GameConfig.rewardAmounts[6], screen.coinCount));
			screen.dialog.show(screen.stage);
			return;
		case 307:
			screen.itemCost = GameConfig.rewardAmounts[7];
			if (screen.coinCount >= GameConfig.rewardAmounts[7]) {
				EquipSnapshot db = screen.database;
				if (screen.database.getCannon15() % 100 == 0) {
					screen.database.unlockCannon15();
					screen.database.setUsedCannonId(15);
					screen.database.setCannonBullet(screen.database.getCannonBullet() + 50);
				}
				break;
			}
			screen.dialog.setMessage(insufficientCoinsMessage(GameConfig.rewardAmounts[7], screen.coinCount));
			screen.dialog.show(screen.stage);
			return;
		case 308:
			screen.itemCost = GameConfig.rewardAmounts[8];
			if (screen.coinCount >= GameConfig.rewardAmounts[8]) {
				EquipSnapshot db = screen.database;
				if (screen.database.getCannon16() % 100 == 0) {
					screen.database.unlockCannon16();
					screen.database.setUsedCannonId(16);
					screen.database.setCannonBullet(screen.database.getCannonBullet() + 50);
				}
				break;
			}
			screen.dialog.setMessage(insufficientCoinsMessage(GameConfig.rewardAmounts[8], screen.coinCount));
			screen.dialog.show(screen.stage);
			return;
		case 400:
			screen.itemCost = GameConfig.bonusAmounts[0];
			if (screen.coinCount >= GameConfig.bonusAmounts[0]) {
				// Bundles skip the ownership check: every purchase activates the card again, sets
				// it in use, and adds packs and bullets. These scale by tier: 10/500 here, 20/1500
				// and 30/2500 in the next two cases.
				screen.database.activateDoubleExperienceCard();
				screen.database.setUsedExperienceCard(2);
				screen.database.setBloodPack(screen.database.getBloodPack() + 10);
				screen.database.setCannonBullet(screen.database.getCannonBullet() + 500);
				break;
			}
			screen.dialog.setMessage(insufficientCoinsMessage(GameConfig.bonusAmounts[0], screen.coinCount));
			screen.dialog.show(screen.stage);
			return;
		case 401:
			screen.itemCost = GameConfig.bonusAmounts[1];
			if (screen.coinCount >= GameConfig.bonusAmounts[1]) {
				screen.database.activateTripleExperienceCard();
				screen.database.setUsedExperienceCard(3);
				screen.database.setBloodPack(screen.database.getBloodPack() + 20);
				screen.database.setCannonBullet(screen.database.getCannonBullet() + 1500);
				break;
			}
			screen.dialog.setMessage(insufficientCoinsMessage(GameConfig.bonusAmounts[1], screen.coinCount));
			screen.dialog.show(screen.stage);
			return;
		case 402:
			screen.itemCost = GameConfig.bonusAmounts[2];
			if (screen.coinCount >= GameConfig.bonusAmounts[2]) {
				screen.database.activateFourfoldExperienceCard();
				screen.database.setUsedExperienceCard(4);
				screen.database.setBloodPack(screen.database.getBloodPack() + 30);
				screen.database.setCannonBullet(screen.database.getCannonBullet() + 2500);
				break;
			}
			screen.dialog.setMessage(insufficientCoinsMessage(GameConfig.bonusAmounts[2], screen.coinCount));
			screen.dialog.show(screen.stage);
			return;
		default:
			break;
		}
		// The new balance is committed to preferences first, then the snapshot is saved, then the
		// label and success popup update. Example: 500 coins and a cost of 300 store 200 under
		// "coin".
		screen.coinCount -= screen.itemCost;
		editor.putInt("coin", screen.coinCount);
		editor.commit();
		screen.database.save();
		screen.coinLabel.setDigits(String.valueOf(screen.coinCount));
		screen.buySuccessPopup.show(screen.stage);
	}

	@Override
	public final void init() {
		super.init();
		// Only looks up regions and builds no actors, so it must run before show, which wraps
		// these regions in images and cards.
		TextureAtlas uiAtlas = AtlasManager.getMainScreenAtlas();
		TextureAtlas shopAtlas = AtlasManager.getShopScreenAtlas();
		this.digitAtlas = AtlasManager.getDigitDisplayAtlas();

		backUp = uiAtlas.findRegion("all_button_back_up");
		backDown = uiAtlas.findRegion("all_button_back_down");
		coinIcon = uiAtlas.findRegion("all_coin");
		background = shopAtlas.findRegion("shopbg");
		buyUp = shopAtlas.findRegion("shop_buy_up");
		buyDown = shopAtlas.findRegion("shop_buy_down");
		tabTitle = shopAtlas.findRegion("shopbg_tab_title");
		zhanzhengSelected = shopAtlas.findRegion("shopbg_zhanzheng_selected");
		jingyankaSelected = shopAtlas.findRegion("shopbg_jingyanka_selected");
		gotTag = shopAtlas.findRegion("show_got_tag");
		usedTag = shopAtlas.findRegion("shop_used_tag");
		tabSelected = shopAtlas.findRegion("shopbg_tab_selected");

		// Slot i pairs with card code 200+i and GameConfig.threeTierPrices[i].
		this.jingyankaRegions[0] = shopAtlas.findRegion("shopbg_jingyanka1");
		this.jingyankaRegions[1] = shopAtlas.findRegion("shopbg_jingyanka2");
		this.jingyankaRegions[2] = shopAtlas.findRegion("shopbg_jingyanka3");

		// The atlas names are not in numeric order. Slot i pairs with selectedItem 300+i and
		// GameConfig.rewardAmounts[i], so slot 3 (case 303, gun 11) shows "shopbg_zhanzheng2". The
		// order here must stay aligned with the switch cases.
		this.zhanzhengRegions[0] = shopAtlas.findRegion("shopbg_zhanzheng1");
		this.zhanzhengRegions[1] = shopAtlas.findRegion("shopbg_zhanzheng8");
		this.zhanzhengRegions[2] = shopAtlas.findRegion("shopbg_zhanzheng9");
		this.zhanzhengRegions[3] = shopAtlas.findRegion("shopbg_zhanzheng2");
		this.zhanzhengRegions[4] = shopAtlas.findRegion("shopbg_zhanzheng3");
		this.zhanzhengRegions[5] = shopAtlas.findRegion("shopbg_zhanzheng4");
		this.zhanzhengRegions[6] = shopAtlas.findRegion("shopbg_zhanzheng5");
		this.zhanzhengRegions[7] = shopAtlas.findRegion("shopbg_zhanzheng6");
		this.zhanzhengRegions[8] = shopAtlas.findRegion("shopbg_zhanzheng7");

		// Slot i pairs with card code 100+i and GameConfig.coinPackPrices[i].
		this.coinRegions[0] = shopAtlas.findRegion("shopbg_coin1");
		this.coinRegions[1] = shopAtlas.findRegion("shopbg_coin2");
		this.coinRegions[2] = shopAtlas.findRegion("shopbg_coin3");
		this.coinRegions[3] = shopAtlas.findRegion("shopbg_coin4");
		this.coinRegions[4] = shopAtlas.findRegion("shopbg_coin5");

		// Slot i pairs with card code 400+i and GameConfig.bonusAmounts[i].
		this.libaoRegions[0] = shopAtlas.findRegion("shop_libao1");
		this.libaoRegions[1] = shopAtlas.findRegion("shop_libao2");
		this.libaoRegions[2] = shopAtlas.findRegion("shop_libao3");
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// Advances actors by the global frame delta rather than the delta parameter.
		stage.act(Gdx.graphics.getDeltaTime());
		stage.draw();
		// Runs after drawing, so a tab change moves the highlight on the following frame. For
		// example, tab 2 puts it at x 244.
		tabImages[1].setX(highlightX[selectedTab]);

		// The default is visible. Only already-owned cards (cards 200-202, weapons 303-308) hide
		// it. Any other selectedItem, including -1, leaves it shown.
		boolean showBuy = true;
		// Only codes whose item can be owned are checked here; bundles and consumables never hide
		// the button by themselves.
		switch (selectedItem) {
		case 200:
			showBuy = this.database.hasDoubleExperienceCard() ? false : true;
			break;
		case 201:
			showBuy = this.database.hasTripleExperienceCard() ? false : true;
			break;
		case 202:
			showBuy = this.database.hasFourfoldExperienceCard() ? false : true;
			break;
		case 303:
			EquipSnapshot db = this.database;
			// A remainder above 0 means owned, the inverse of the == 0 test in
			// purchaseSelectedItem.
			showBuy = this.database.getGun11() % 100 > 0 ? false : true;
			break;
		case 304:
			db = this.database;
			showBuy = this.database.getGun12() % 100 > 0 ? false : true;
			break;
		case 305:
			db = this.database;
			showBuy = this.database.getGun13() % 100 > 0 ? false : true;
			break;
		case 306:
			db = this.database;
			showBuy = this.database.getCannon14() % 100 > 0 ? false : true;
			break;
		case 307:
			db = this.database;
			showBuy = this.database.getCannon15() % 100 > 0 ? false : true;
			break;
		case 308:
			db = this.database;
			showBuy = this.database.getCannon16() % 100 > 0 ? false : true;
		}

		// The tab checks below run after this and override it. Tab 0 always hides the button, and
		// tab 3 always shows it, even if the selectedItem check hid it.
		this.buyButton.setVisible(showBuy);
		int index;
		// One group of cards is shown per frame: each block shows its group on the matching tab
		// and hides it otherwise. These changes, like the button's, appear on the next draw.
		if (this.selectedTab == 0) {
			for (index = 0; index <= this.coinCards.length - 1; index++) {
				this.coinCards[index].setVisible(true);
			}

			// Tab 0 never shows the buy button; the coin cards get their own listener in show.
			this.buyButton.setVisible(false);
		} else {
			for (index = 0; index <= this.coinCards.length - 1; index++) {
				this.coinCards[index].setVisible(false);
			}
		}

		if (this.selectedTab == 1) {
			for (index = 0; index <= this.jingyankaCards.length - 1; index++) {
				this.jingyankaCards[index].setVisible(true);
			}
		} else {
			for (index = 0; index <= this.jingyankaCards.length - 1; index++) {
				this.jingyankaCards[index].setVisible(false);
			}
		}

		if (this.selectedTab == 2) {
			for (index = 0; index <= this.zhanzhengCards.length - 1; index++) {
				this.zhanzhengCards[index].setVisible(true);
			}
		} else {
			for (index = 0; index <= this.zhanzhengCards.length - 1; index++) {
				this.zhanzhengCards[index].setVisible(false);
			}
		}

		if (this.selectedTab == 3) {
			for (index = 0; index <= this.libaoCards.length - 1; index++) {
				this.libaoCards[index].setVisible(true);
			}

			this.buyButton.setVisible(true);
		} else {
			for (index = 0; index <= this.libaoCards.length - 1; index++) {
				this.libaoCards[index].setVisible(false);
			}
		}

	}

	/**
	 * The stage is null until the first show. Passing true recentres the camera on the 800x480
	 * world.
	 */
	public void resize(int width, int height) {
		if (stage != null) {
			this.stage.getViewport().update(width, height, true);
		}
	}

	/**
	 * Rereads the balance, falling back to 0 when the key is absent. The label is null until the
	 * first show has built it.
	 */
	public void resume() {
		this.coinCount = PrefsHelper.getPrefs(this.context).getInt(
				"coin", 0);
		if (this.coinLabel != null) {
			this.coinLabel.setDigits(String.valueOf(this.coinCount));
		}

	}

	public void show() {
		// A fresh snapshot per visit, so purchases and card states start from the stored data.
		this.database = new EquipSnapshot(this.context);
		this.selectedTab = 0;
		if (this.initialTab != -1) {
			this.selectedTab = this.initialTab;
		}

		((MainActivity) this.context).setGameViewEnabled(true);
		// The whole stage is rebuilt on each show. Actors from an earlier visit are not reused, and
		// the stage of the last visit is released.
		if (stage != null) {
			stage.dispose();
		}
		// A fixed 800x480 world stretched to any screen; all positions below are in these units.
		// Layout values measured from the top become libGDX's bottom-up y by subtracting them and
		// the region height from 480.
		stage = new Stage(new StretchViewport(800, 480));
		tabImages[0] = new Image(background);
		stage.addActor(tabImages[0]);
		tabImages[1] = new Image(tabSelected);
		tabImages[1].setX(22.0F);
		// Places the highlight so that its top edge sits at y 465.
		tabImages[1].setY(465.0F - tabSelected.getRegionHeight());
		stage.addActor(tabImages[1]);
		tabImages[2] = new Image(tabTitle);
		tabImages[2].setX(64.0F);
		tabImages[2].setY(439.0F - tabTitle.getRegionHeight());
		stage.addActor(tabImages[2]);
		tabImages[3] = new Image(coinIcon);
		tabImages[3].setX(514.0F);
		tabImages[3].setY(453.0F - coinIcon.getRegionHeight());
		stage.addActor(tabImages[3]);

		this.backButton = new ImageButton(new TextureRegionDrawable(this.backUp),
				new TextureRegionDrawable(
						this.backDown));
		this.backButton.setX(29.0F);
		this.backButton.setY(69.0F - backUp.getRegionHeight());
		// Both buttons sit on one baseline: their tops are at y 69, at x 29 and 584.
		this.backButton.addListener(new ResultBackListener(this));
		stage.addActor(this.backButton);

		this.buyButton = new ImageButton(new TextureRegionDrawable(this.buyUp),
				new TextureRegionDrawable(
						this.buyDown));
		this.buyButton.setX(584.0F);
		this.buyButton.setY(69.0F - buyUp.getRegionHeight());
		this.buyButton.addListener(new ResultActionListener(this));
		stage.addActor(this.buyButton);

		int index;
		for (index = 0; index < this.coinRegions.length; index++) {
			// Coin packs use codes 100-104 and pass no selected, got or used regions, unlike the
			// item cards.
			this.coinCards[index] = new SkillCell(this.database, this.coinRegions[index],
					index + 100, (TextureRegion) null, (TextureRegion) null, (TextureRegion) null);
			this.coinCards[index].setX(coinX[index]);
			// Example: for a region 150 high, y = 480 - 162 - 150 = 168, so the card's top lands
			// 162 below the layout top.
			this.coinCards[index].setY(480.0F - coinRowY - (float) this.coinRegions[index].getRegionHeight());
			this.coinCards[index].setVisible(false);
			this.coinCards[index].setLabelText("" + GameConfig.coinPackPrices[index], 60.0F, 22.0F,
					1.0F, 16.0F);
			// Only coin cards get a listener in this method, built with the card index passed
			// twice.
			this.coinCards[index].addListener(new LevelButtonListener(this, index, index));
			stage.addActor(this.coinCards[index]);
		}

		for (index = 0; index <= 2; index++) {
			this.jingyankaCards[index] = new SkillCell(this.database, this.jingyankaRegions[index],
					index + 200, this.jingyankaSelected, this.gotTag, this.usedTag);
			this.jingyankaCards[index].setX(itemX[index]);
			this.jingyankaCards[index].setY(480.0F - rowOffset - (float) this.jingyankaRegions[index].getRegionHeight());
			this.jingyankaCards[index].setVisible(false);
			this.jingyankaCards[index].setLabelText(new StringBuilder(String.valueOf(GameConfig.threeTierPrices[index])).toString(),
					86.0F, 38.0F, 1.0F, 16.0F);
			stage.addActor(this.jingyankaCards[index]);
		}

		for (index = 0; index <= 8; index++) {
			this.zhanzhengCards[index] = new SkillCell(this.database, this.zhanzhengRegions[index],
					index + 300, this.zhanzhengSelected, this.gotTag, this.usedTag);
			this.zhanzhengCards[index].setX(zhanzhengX[index]);
			// Example: the bottom-row card 5 with a region 100 high gets y = 480 - 255 - 100 =
			// 125.
			this.zhanzhengCards[index].setY(480.0F - zhanzhengRowY[index] - (float) this.zhanzhengRegions[index].getRegionHeight());
			this.zhanzhengCards[index].setVisible(false);
			this.zhanzhengCards[index].setLabelText(new StringBuilder(String.valueOf(GameConfig.rewardAmounts[index])).toString(),
					40.0F, 16.0F, 0.75F, 11.0F);
			stage.addActor(this.zhanzhengCards[index]);
		}

		for (index = 0; index <= 2; index++) {
			this.libaoCards[index] = new SkillCell(this.database, this.libaoRegions[index],
					index + 400, this.jingyankaSelected, (TextureRegion) null, (TextureRegion) null);
			this.libaoCards[index].setX(itemX[index]);
			// Every libao card uses slot 0's height, which keeps the three on one baseline even if
			// the regions differ.
			this.libaoCards[index].setY(480.0F - rowOffset - (float) this.libaoRegions[0].getRegionHeight());
			this.libaoCards[index].setVisible(false);
			this.libaoCards[index].setLabelText(new StringBuilder(String.valueOf(GameConfig.bonusAmounts[index])).toString(),
					86.0F, 38.0F, 1.0F, 16.0F);
			stage.addActor(this.libaoCards[index]);
		}

		this.coinCount = PrefsHelper.getPrefs(this.context).getInt(
				"coin", 0);
		this.digitAtlas = AtlasManager.getDigitDisplayAtlas();
		this.coinLabel = new DigitDisplayActor(this.digitAtlas);
		this.coinLabel.setDigits(String.valueOf(this.coinCount));
		this.coinLabel.setX(570.0F);
		this.coinLabel.setY(415.0F);
		stage.addActor(this.coinLabel);
		this.dialog = new ConfirmDialog();
		// Confirm and cancel get separate listeners. The dialog is only put on screen by
		// purchaseSelectedItem when coins are short.
		this.dialog.setSureListener(new ResultRateListener(this));
		this.dialog.setCancelListener(new ResultDismissListener(
				this));
		// Created here but only added to the stage when a purchase succeeds and calls show on it.
		this.buySuccessPopup = new EffectActor(1);
		// The stage sees each event first. The gesture detector, and so touchDown, gets the event
		// only when the stage does not handle it.
		InputMultiplexer multiplexer = new InputMultiplexer();
		multiplexer.addProcessor(stage);
		multiplexer.addProcessor(new GestureDetector(this));
		Gdx.input.setInputProcessor(multiplexer);
	}

	public boolean fling(float velocityX, float velocityY, int button) {
		return false;
	}

	public void hide() {
		// Clears the requested tab so the next show starts on tab 0 unless setInitialTab is called
		// again.
		this.initialTab = -1;
		EquipSnapshot db = this.database;
	}

	public boolean longPress(float x, float y) {
		return false;
	}

	public boolean pan(float x, float y, float deltaX, float deltaY) {
		return false;
	}

	public boolean panStop(float x, float y, int pointer, int button) {
		return false;
	}

	public void pause() {
	}

	public void pinchStop() {
	}

	public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2) {
		return false;
	}

	/**
	 * Uses the cached balance as the default, so a missing key keeps the current value. Does
	 * nothing while context is null.
	 */
	public final void refreshCoins() {
		if (this.context != null) {
			this.coinCount = PrefsHelper
					.getPrefs(this.context).getInt("coin", this.coinCount);
			if (this.coinLabel != null) {
				this.coinLabel.setDigits(String.valueOf(this.coinCount));
			}
		}

	}

	@Override
	public boolean tap(float x, float y, int count, int button) {
		return false;
	}

	/**
	 * x is scaled by heightScale and y by widthScale, with y measured from the top of the screen.
	 * The band spans 15 to 15 plus the highlight height. Example at scale 1 with a highlight
	 * taller than 15: a touch at (200, 30) lies between 164 and 264 and picks tab 1. A touch
	 * outside all four bands leaves selectedTab as it was.
	 */
	public boolean touchDown(float x, float y, int pointer, int button) {
		if (x >= tabEdges[0] * GameConfig.heightScale
				&& x < (float) tabEdges[1] * GameConfig.heightScale
				&& y >= 15.0F * GameConfig.widthScale
				&& y < (float) (15 + this.tabSelected.getRegionHeight()) * GameConfig.widthScale) {
			this.selectedTab = 0;
		} else if (x >= tabEdges[1] * GameConfig.heightScale
				&& x < (float) tabEdges[2] * GameConfig.heightScale
				&& y >= 15.0F * GameConfig.widthScale
				&& y < (float) (15 + this.tabSelected.getRegionHeight()) * GameConfig.widthScale) {
			this.selectedTab = 1;
		} else if (x >= tabEdges[2] * GameConfig.heightScale
				&& x < (float) tabEdges[3] * GameConfig.heightScale
				&& y >= 15.0F * GameConfig.widthScale
				&& y < (float) (15 + this.tabSelected.getRegionHeight()) * GameConfig.widthScale) {
			this.selectedTab = 2;
		} else if (x >= tabEdges[3] * GameConfig.heightScale
				&& x < (float) tabEdges[4] * GameConfig.heightScale
				&& y >= 15.0F * GameConfig.widthScale
				&& y < (float) (15 + this.tabSelected.getRegionHeight()) * GameConfig.widthScale) {
			this.selectedTab = 3;
		}

		// Returns true whether or not a tab was hit.
		return true;
	}

	@Override
	public boolean zoom(float initialDistance, float distance) {
		return false;
	}

	/**
	 * Disposes only the stage. The regions come from atlases obtained through AtlasManager and are
	 * not disposed here.
	 */
	public void dispose() {
		if (this.stage != null) {
			this.stage.dispose();
		}

	}

	/**
	 * Builds the Chinese failure text shown in the dialog, with the item price and the current
	 * balance inserted.
	 */
	static String insufficientCoinsMessage(int price, int coins) {
		return "购买失败，购买该商品需要" + price + "金币，您当前金币数为" + coins
				+ "，请点击确定购买金币。";
	}
}
