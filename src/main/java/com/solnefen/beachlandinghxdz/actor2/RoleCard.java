/*
 * Shows one role as a card with a background, four stat bars and, while the role is locked, a
 * shadow, a buy button and a price label. The constructor picks stats and a coin price from the
 * role index (0 to 4) and loads regions from the role screen atlas. RoleCardListener handles taps
 * and reads this card's price, coins, prefs and database. isUnlocked queries the RoleState
 * database on every call, so a purchase shows on the next draw, when the button and price label
 * are removed.
 */
package com.solnefen.beachlandinghxdz.actor2;

import android.content.Context;
import android.content.SharedPreferences;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.solnefen.beachlandinghxdz.Refreshable;
import com.solnefen.beachlandinghxdz.database.RoleState;
import com.solnefen.beachlandinghxdz.widget.TextureAtlas;
import com.solnefen.beachlandinghxdz.resource.AtlasManager;
import com.solnefen.beachlandinghxdz.resource.PrefsHelper;

public final class RoleCard extends Group {

	private TextureAtlas atlas = null;
	private TextureRegion roleBg = null;
	private TextureRegion textLabel = null;
	private TextureRegion atkIcon = null;
	private TextureRegion defIcon = null;
	private TextureRegion bloodIcon = null;
	private TextureRegion dodgeIcon = null;
	private TextureRegion bottomBar = null;
	private TextureRegion shadow = null;
	private TextureRegion buttonRegion = null;
	private DigitDisplayActor priceLabel;
	private Image button;

	private int defValue;
	private int atkValue;
	private int bloodValue;
	private int dodgeValue;
	int price; // 金币价格
	Context context = null;
	Refreshable listener;
	SharedPreferences prefs = null;

	boolean pressed = false;
	int role = 0;
	int coin; // 金币

	RoleState database;

	public RoleCard(Context context, int role, RoleState database) {
		this.context = context;
		this.role = role;
		this.database = database;

		atlas = AtlasManager.getRoleScreenAtlas();
		// Atlas names count from one, so role 2 loads "rolebg_role3".
		roleBg = atlas.findRegion("rolebg_role" + (role + 1));
		textLabel = atlas.findRegion("text");
		atkIcon = atlas.findRegion("atk");
		defIcon = atlas.findRegion("def");
		bloodIcon = atlas.findRegion("blood");
		dodgeIcon = atlas.findRegion("dodge");
		bottomBar = atlas.findRegion("bottom_bar");
		prefs = PrefsHelper.getPrefs(this.context);

		// These stats are also the bar widths in draw. Role 0 never sets a price, so its price
		// stays 0.
		switch (role) {
		case 0:
			defValue = 30;
			atkValue = 30;
			bloodValue = 30;
			dodgeValue = 0;
			break;
		case 1:
			defValue = 60;
			atkValue = 60;
			bloodValue = 30;
			dodgeValue = 30;
			price = 50000;
			break;
		case 2:
			defValue = 60;
			atkValue = 60;
			bloodValue = 60;
			dodgeValue = 60;
			price = 80000;
			break;
		case 3:
			defValue = 90;
			atkValue = 60;
			bloodValue = 90;
			dodgeValue = 60;
			price = 120000;
			break;
		case 4:
			defValue = 90;
			atkValue = 90;
			bloodValue = 90;
			dodgeValue = 90;
			price = 200000;
			break;
		default:
			break;
		}

		// Only locked cards create the shadow, button and price children. An unlocked card never
		// has them, which is why draw checks them for null.
		if (!isUnlocked()) {
			buttonRegion = atlas.findRegion("role_bt");
			shadow = atlas.findRegion("role_shadow");

			priceLabel = new DigitDisplayActor(atlas);
			priceLabel.setDigits(String.valueOf(price));
			priceLabel.setScaleAndSpacing(1.0f, 15.0f);

			button = new Image(buttonRegion);
			addActor(button);
			addActor(priceLabel);
		}

		// With transform off, children are still drawn offset by the card's position, so the local
		// coordinates set in draw stay relative to the card.
		setTransform(false);
		addListener(new RoleCardListener(this, role));
	}

	/**
	 * Maps the role index to its database flag, where 1 means unlocked. An index outside 0 to 4
	 * falls back to the first role's flag.
	 */
	final boolean isUnlocked() {
		boolean result = true;

		switch (role) {
		case 0:
			result = database.getFirstRole() == 1 ? true : false;
			break;
		case 1:
			result = database.getSecondRole() == 1 ? true : false;
			break;
		case 2:
			result = database.getThirdRole() == 1 ? true : false;
			break;
		case 3:
			result = database.getFourthRole() == 1 ? true : false;
			break;
		case 4:
			result = database.getFifthRole() == 1 ? true : false;
			break;

		default:
			result = database.getFirstRole() == 1 ? true : false;
			break;
		}

		return result;
	}

	public final void clearPressed() {
		pressed = false;
	}

	public final void setListener(Refreshable listener) {
		this.listener = listener;
	}

	@Override
	public final void draw(Batch batch, float parentAlpha) {
		Color color = getColor();
		// Alpha is multiplied by the parent's, so fades applied to ancestors also reach the card.
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);

		float nowX = getX();
		float nowY = getY();

		batch.draw(roleBg, nowX, nowY, roleBg.getRegionWidth(),
				roleBg.getRegionHeight());
		batch.draw(textLabel, 30 + nowX, 28 + nowY);

		// The four rows are 24 units apart (104, 80, 56, 32). Each icon is drawn 2 units above its
		// bar and stretched to its stat value, so attack 90 gives a fill 90 units wide.
		batch.draw(bottomBar, 88 + nowX, 104 + nowY);
		batch.draw(atkIcon, 88 + nowX, 106 + nowY, atkValue,
				atkIcon.getRegionHeight());
		batch.draw(bottomBar, 88 + nowX, 80 + nowY);
		batch.draw(defIcon, 88 + nowX, 82 + nowY, defValue,
				defIcon.getRegionHeight());
		batch.draw(bottomBar, 88 + nowX, 56 + nowY);
		batch.draw(bloodIcon, 88 + nowX, 58 + nowY, bloodValue,
				bloodIcon.getRegionHeight());
		batch.draw(bottomBar, 88 + nowX, 32 + nowY);
		batch.draw(dodgeIcon, 88 + nowX, 34 + nowY, dodgeValue,
				dodgeIcon.getRegionHeight());

		if (!isUnlocked()) {
			batch.draw(shadow, nowX, nowY, shadow.getRegionWidth(),
					shadow.getRegionHeight());
		}

		if (priceLabel != null) {
			priceLabel.setPosition(83, 216);
		}

		// Removal happens on the first draw after unlocking, which lets the card reflect a
		// purchase without being rebuilt.
		if (button != null) {
			if (isUnlocked()) {
				removeActor(button);
			} else {
				button.setPosition(32, 198);
			}
		}

		if (priceLabel != null && isUnlocked()) {
			removeActor(priceLabel);
		}

		super.draw(batch, parentAlpha);
	}

}
