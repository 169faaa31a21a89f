/*
 * In-game shop button handler. On a touch that is not cancelled, it saves only the screen's coins
 * to preferences, pushes "game screen" onto MainActivity.screenStack and switches to "shop
 * screen". Unlike EquipNavListener, it leaves GameScreen.state and the experience total untouched.
 */
package com.solnefen.beachlandinghxdz.screen;

import android.content.SharedPreferences;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.solnefen.beachlandinghxdz.MainActivity;
import com.solnefen.beachlandinghxdz.resource.PrefsHelper;

final class ShopNavListener extends InputListener {
    final GameScreen screen;

    ShopNavListener(GameScreen paramGameScreen) {
        super();
        this.screen = paramGameScreen;
    }

    @Override
    public final boolean touchDown(InputEvent event, float paramFloat1, float paramFloat2, int paramInt1, int paramInt2) {
        // true claims the touch so this listener receives touchUp.
        return true;
    }

    @Override
	public final void touchUp(InputEvent event, float paramFloat1, float paramFloat2, int paramInt1, int paramInt2) {
        if(!event.isTouchFocusCancel()){
        SharedPreferences.Editor localEditor = PrefsHelper.getPrefs(this.screen.context).edit();
        localEditor.putInt("coin", screen.coins);
        // commit() is synchronous, so the coin count is stored before the shop screen reads
        // preferences.
        localEditor.commit();
        MainActivity.screenStack.push("game screen");
        ((MainActivity)screen.context).setScreen("shop screen");
        }
        // This call runs for cancelled touches as well, outside the navigation check.
        super.touchUp(event, paramFloat1, paramFloat2, paramInt1, paramInt2);
    }
}
