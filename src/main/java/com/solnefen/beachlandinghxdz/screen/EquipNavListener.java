/*
 * In-game button handler that, on a touch that is not cancelled, sets GameScreen.state to 0 and
 * saves the screen's coins and total experience to preferences. It then pushes "game screen" onto
 * MainActivity.screenStack and switches to "zhuangbei screen".
 */
package com.solnefen.beachlandinghxdz.screen;

import android.content.SharedPreferences;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.solnefen.beachlandinghxdz.MainActivity;
import com.solnefen.beachlandinghxdz.resource.PrefsHelper;

final class EquipNavListener extends InputListener {
    final GameScreen screen;

    EquipNavListener(GameScreen paramGame) {
        super();
        this.screen = paramGame;
    }

    @Override
    public final boolean touchDown(InputEvent event, float paramFloat1, float paramFloat2, int paramInt1, int paramInt2) {
        // Returning true claims the touch, which scene2d requires before it will deliver touchUp
        // to this listener.
        return true;
    }

    @Override
	public final void touchUp(InputEvent event, float paramFloat1, float paramFloat2, int paramInt1, int paramInt2) {
		if (!event.isTouchFocusCancel()) {
            GameScreen.state = 0;
            SharedPreferences.Editor localEditor = PrefsHelper.getPrefs(this.screen.context).edit();
            localEditor.putInt("coin", this.screen.coins);
            localEditor.putInt("experiences_total", this.screen.expTotal);
            // commit() writes synchronously, so both values are stored before the screen is
            // switched.
            localEditor.commit();
            MainActivity.screenStack.push("game screen");
            ((MainActivity)this.screen.context).setScreen("zhuangbei screen");
        }
    }
}
