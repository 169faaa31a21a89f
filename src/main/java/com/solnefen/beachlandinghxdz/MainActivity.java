/*
 * Hosts the game. onCreate builds every screen, wraps GameRoot in a full-screen view with a
 * progress spinner on top, and registers the purchase callback. setScreen maps a screen name to
 * its instance and records the name in the static currentScreen, which GameRoot.render reads to
 * decide when a pending screen may appear. Back pops one name from the static screenStack and
 * shows that screen; the game screen blocks Back in some states, and the mode screen may ask for
 * confirmation.
 */
package com.solnefen.beachlandinghxdz;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.solnefen.beachlandinghxdz.common.AppContextHolder;
import com.solnefen.beachlandinghxdz.data.GameConfig;
import com.solnefen.beachlandinghxdz.database.EquipDao;
import com.solnefen.beachlandinghxdz.pool.PoolManager;
import com.solnefen.beachlandinghxdz.purchase.PurchaseManager;
import com.solnefen.beachlandinghxdz.resource.AtlasManager;
import com.solnefen.beachlandinghxdz.resource.Logger;
import com.solnefen.beachlandinghxdz.resource.SoundPlayer;
import com.solnefen.beachlandinghxdz.screen.EquipmentScreen;
import com.solnefen.beachlandinghxdz.screen.ExpectScreen;
import com.solnefen.beachlandinghxdz.screen.GameScreen;
import com.solnefen.beachlandinghxdz.screen.MainMenuScreen;
import com.solnefen.beachlandinghxdz.screen.ModeScreen;
import com.solnefen.beachlandinghxdz.screen.RoleScreen;
import com.solnefen.beachlandinghxdz.screen.ShopScreen;
import com.solnefen.beachlandinghxdz.screen.SplashScreen;

import java.util.ArrayDeque;

public class MainActivity extends AndroidApplication {
	/**
	 * Static and shared with the exit dialog listeners; each Back press pops one name.
	 */
	public static ArrayDeque<String> screenStack = new ArrayDeque<String>();
	public static String currentScreen = "main screen";
	private GameRoot game = null;
	public static void clearState() {
	}
	public MainMenuScreen mainScreen = null;
	public RoleScreen roleScreen = null;
	public ModeScreen modeScreen = null;
	public GameScreen gameScreen = null;
	public ShopScreen shopScreen = null;
	EquipmentScreen equipScreen = null;
	private SplashScreen splashScreen = null;
	private ExpectScreen expectScreen = null;
	/**
	 * The screens are created in onCreate, so this and setShopIndex throw a NullPointerException
	 * if called earlier.
	 */
	public final void setGameMode(int level){
		gameScreen.setLevel(level);
	}
	/**
	 * A name with no case here, such as "splash screen", changes nothing: currentScreen keeps its
	 * value and no switch starts.
	 */
	public final void setScreen(String whichScreen) {
		Logger.log("BeachLanding", "改变界面<<<" + whichScreen, true);
		if (whichScreen.equals("main screen")) {
			currentScreen = "main screen";
			game.setScreen(mainScreen);
		} else if (whichScreen.equals("role screen")) {
			currentScreen = "role screen";
			game.setScreen(roleScreen);
		} else if (whichScreen.equals("mode screen")) {
			currentScreen = "mode screen";
			game.setScreen(modeScreen);
		} else if (whichScreen.equals("game screen")) {
			currentScreen = "game screen";
			game.setScreen(gameScreen);
		} else if (whichScreen.equals("shop screen")) {
			currentScreen = "shop screen";
			game.setScreen(shopScreen);
		} else if (whichScreen.equals("zhuangbei screen")) {
			currentScreen = "zhuangbei screen";
			game.setScreen(equipScreen);
		} else if (whichScreen.equals("expect_screen")) {
			currentScreen = "expect_screen";
			game.setScreen(expectScreen);
		}
	}
	private FrameLayout container;
	View gameView;
	ProgressBar progressBar;
	/**
	 * Both methods post to the UI thread because Android views may only be changed there, while
	 * setProgressVisibility is called from GameRoot's render path.
	 */
	public final void setGameViewEnabled(boolean enabled){
		this.runOnUiThread(new ViewEnabledRunnable(this, enabled));
	}
	public final void setProgressVisibility(int visibility){
		this.runOnUiThread(new ProgressVisibilityRunnable(this, visibility));
	}
	public final void setShopIndex(int index){
		shopScreen.setInitialTab(index);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		com.umeng.b.b.a(this);
		
		com.umeng.b.b.a();
		
		com.umeng.analytics.a_2.a();
		
		AtlasManager.init();
		AppContextHolder.init(this.getApplicationContext());
		EquipDao.getInstance().init(this);
		roleScreen = new RoleScreen(this);
		modeScreen = new ModeScreen(this);
		gameScreen = new GameScreen(this);
		shopScreen = new ShopScreen(this);
		equipScreen = new EquipmentScreen(this);
		mainScreen = new MainMenuScreen(this);
		splashScreen = new SplashScreen(this);
		expectScreen = new ExpectScreen(this);
		// The stack starts with only the splash entry. A first Back pops it, matches no case in
		// setScreen and so changes nothing; a second Back finds the stack empty and finishes the
		// activity.
		screenStack.push("splash screen");
		this.game = new GameRoot(this, splashScreen);

		//去除标题栏
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		//设置全屏
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		this.container = new FrameLayout(this);
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		cfg.useWakelock = true;
		// GameRoot's create initialises the splash screen, so the screens must exist before the
		// game is handed to the backend here.
		gameView = initializeForView(game, cfg);
		container.addView(gameView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		progressBar = new ProgressBar(this);
		Drawable drawable = this.getResources().getDrawable(R$anim.anim);
		progressBar.setIndeterminateDrawable(drawable);
		// The spinner sits centred over the game view at the drawable's own size and starts
		// hidden; setProgressVisibility shows it.
		container.addView(progressBar, new FrameLayout.LayoutParams(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Gravity.CENTER));
		setContentView(container);
		progressBar.setVisibility(View.GONE);

		// 设置适配
		GameConfig.updateScreenMetrics(this);
		
		//注册支付
		PurchaseManager.getInstance().init(this);
		PurchaseManager.getInstance().setCallback(new CoinRewardListener(this));
	}
	@Override
	protected void onDestroy() {
		// Each screen is disposed if it was created, and then sound, atlases, the pool and the
		// equipment database are released.
		super.onDestroy();
		if (splashScreen != null) {
			splashScreen.dispose();
		}
		if (mainScreen != null) {
			mainScreen.dispose();
		}
		if (roleScreen != null) {
			roleScreen.dispose();
		}
		if (modeScreen != null) {
			modeScreen.dispose();
		}
		if (gameScreen != null) {
			gameScreen.dispose();
		}
		if (shopScreen != null) {
			shopScreen.dispose();
		}
		if (equipScreen != null) {
			equipScreen.dispose();
		}
		if (expectScreen != null) {
			expectScreen.dispose();
		}
		SoundPlayer.dispose();
		AtlasManager.dispose();
		
		if (PoolManager.getInstance() != null) {
			PoolManager.getInstance().reset();
		}
		EquipDao.getInstance().close();
		
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// state is read once, before any setState below, so every test in this method sees its
			// value from before the press.
			int state = GameScreen.getState();
			
			//游戏开始一开始,不允许返回
			if(currentScreen.equals("game screen")){
				// On the game screen, Back is swallowed in states 5, 3 and 6. In state 1 it is
				// also swallowed and sets state 3 only once the intro has finished. Other states
				// fall through to the stack.
				if(state == 5 || state == 3 || state == 6){
					return true;
				}else if(state == 1){
					if(GameScreen.isIntroFinished()){
						GameScreen.setState(3);
					}
					return true;
				}
			}

			String name = null;
			if (!screenStack.isEmpty()) {
				name = screenStack.pop();
			} else {
				// With nothing left to pop, the activity finishes and name stays null, so no
				// screen is shown.
				this.finish();
			}
			if (name != null) {

				if (name.equals("mode screen")) {
					// Going back to the mode screen switches at once in states 0, 5 and 7;
					// otherwise the confirmation dialog decides. State is set to 0 in both
					// branches.
					if(state == 5 || state == 0 || state == 7){
						GameScreen.setState(0);
						setScreen(name);
					}else{						
						GameScreen.setState(0);
						this.runOnUiThread(new ExitConfirmRunnable(this));
					}
				} else {
					setScreen(name);
				}
			}
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	@Override
	protected void onPause() {
		// The active screen is paused through GameRoot before the superclass pause runs.
		if (game != null) {
			game.pause();
		}
		super.onPause();
		com.umeng.analytics.a_2.a(this);
		Logger.info("TAG", "====>onPause===");
	}
	@Override
	public void onResume() {
		super.onResume();
		com.umeng.analytics.a_2.b(this);
	}
	@Override
	protected void onStop() {
		super.onStop();
		Logger.info("TAG", "=======onStop=====");
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}
	
}
