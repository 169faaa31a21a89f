/*
 * Stage for GameScreen on an 800x480 virtual area. It handles some touches itself before normal
 * actor dispatch. In state 7 a touch pages the guide or ends it. In state 1 a touch inside the
 * play area moves the player. In state 1 a touch on the blood-pack button uses a pack and skips
 * the actors. The two state 1 effects can both apply to one touch.
 */
package com.solnefen.beachlandinghxdz.screen;

import android.content.SharedPreferences;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.solnefen.beachlandinghxdz.data.GameConfig;

final class GameStage extends Stage {
	
	final GameScreen gameScreen;
	
	/* package */ GameStage(GameScreen gameScreen, SharedPreferences preferences) {
		super(new StretchViewport(800, 480));
		this.gameScreen = gameScreen;
		this.preferences = preferences;
	}

	@Override
	public final boolean touchDown(int screenX, int screenY, int pointer, int button) {
        boolean flag;
        // while the guide is shown, a touch turns its page or ends it
        if(GameScreen.state == 7)
        {
            // The first guide image advances to the second. Any other image ends the guide, and
            // the state becomes 0, so the state 1 checks below do not run for this touch.
            if(gameScreen.guideRegion == gameScreen.guideRegions[0])
                gameScreen.guideRegion = gameScreen.guideRegions[1];
            else
            {
                android.content.SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("newbei_guide", false);
                editor.commit();
                GameScreen.state = 0;
            }
        }
        // Raw screen pixels are compared with play-area bounds that are scaled by the GameConfig
        // factors exactly as written: x by heightScale and y by widthScale. The bounds are x 49 to
        // 727, and y below 310 measured from the top.
        if(GameScreen.state == 1 && screenX > 49F * GameConfig.heightScale && screenX < 727F * GameConfig.heightScale && 0.0F * GameConfig.widthScale < screenY && screenY < 310F * GameConfig.widthScale)
        {
            gameScreen.playerX = screenX / GameConfig.heightScale;
            // Converts to virtual units and flips y, because screen y points down. With a scale of
            // 1, screenY 100 gives playerY 380.
            gameScreen.playerY = 480F - screenY / GameConfig.widthScale;
        }
        Vector2 vector2 = new Vector2(screenX, screenY);
        // Converted through gameScreen.stage, which makes the test against bloodPackBounds happen
        // in that stage's coordinates.
        gameScreen.stage.screenToStageCoordinates(vector2);
        // A touch on the blood-pack button uses a blood pack and is consumed without reaching stage actors.
        if(GameScreen.state == 1 && gameScreen.bloodPackBounds.contains(vector2))
        {
            GameScreen.useBloodPack(gameScreen);
            flag = true;
        } else
        {
            flag = super.touchDown(screenX, screenY, pointer, button);
        }
        return flag;
	}
	
	/**
	 * Used only to store that the guide has been finished.
	 */
	private final SharedPreferences preferences;
}
