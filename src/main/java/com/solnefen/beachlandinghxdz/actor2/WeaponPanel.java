/*
 * Draws the bottom weapon panel and its firing effects. The panel has a weapon image, its
 * background, a magazine and a load bar, plus animated muzzle flash, weapon recoil and, for normal
 * guns, a flying bullet. setWeapon must run before draw or setFiring: it loads the chosen skin's
 * frames, builds the three AnimatedSprites and fills the child list that act, draw and hit walk.
 * setBulletCount and updateBar move the load bar left one step per shot, and setFiring restarts
 * the animations from the panel's clock. hit sends touches inside a fixed rectangle to the bar, so
 * its FireClickListener handles the reload.
 */
package com.solnefen.beachlandinghxdz.actor2;

import android.content.Context;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.solnefen.beachlandinghxdz.resource.AnimatedSprite;
import com.solnefen.beachlandinghxdz.resource.AtlasManager;
import com.solnefen.beachlandinghxdz.resource.Logger;
import com.solnefen.beachlandinghxdz.widget.TextureAtlas;
import com.solnefen.beachlandinghxdz.screen.GameScreen;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 武器面板：用于触摸点击开火
 */
public final class WeaponPanel extends Actor {
	

	/** 拉动开火的矩形区域**/
	private Rectangle hitArea;
	/** 子弹条、弹匣及背景的贴图**/
	private TextureRegion bulletBgRegion,bulletBoxRegion,loadBarRegion;
	
	/** 保存子角色**/
	private ArrayList children;
	/** 触摸点击开火拉动条的长度 **/
	private final float barWidth = 145.0f;
	/** 拉动条每次减少的长度 **/
	private float stepWidth;
	/** 点击开火拉动条 **/
	Image barImage = null;
	/** 弹匣图片**/
	private Image boxImage = null;
	/** 武器 图片背景**/
	private Image bgImage = null;
	/** 武器 动作图集 **/
	private TextureAtlas weaponAtlas,hudAtlas;
	/**
	 * Reused by hit to convert the touch point into each child's coordinates without allocating
	 * per child.
	 */
	private final Vector2 tmpVector;
	/** 底部栏背景**/
	private Image bottomBarImage = null;
	/**
	 * Shots per magazine; updateBar checks it for zero to choose the empty bar position.
	 */
	private int bulletCount;
	/**
	 * Row 0 is the origin of the weapon image and weapon animation, row 1 the origin of the muzzle
	 * flash; setWeapon fills both for each skin.
	 */
	public float[][] positions = new float[2][2];
	/** 武器动画帧**/
	public TextureRegion[] frames;
	private TextureRegion[] flyFrames ;
	/** 枪口喷火 **/
	private AnimatedSprite muzzleAnim;
	private Image weaponImage;
	/** 飞行子弹 **/
	private AnimatedSprite bulletAnim;
	/** 武器开火动画 **/
	private AnimatedSprite weaponAnim;
	/**
	 * Panel clock in seconds, passed to every animation's getFrame; only draw advances it.
	 */
	private float stateTime;
	private TextureRegion[] muzzleFrames = new TextureRegion[2];
	/**
	 * While true, draw hides the static weapon image and draws the firing animations in its place.
	 */
	private boolean shooting;
	/**
	 * Special weapons never draw the flying bullet.
	 */
	private boolean special;
	/**
	 * Read by FireClickListener to reach the game screen.
	 */
	Context context;
	public WeaponPanel(Context context ) {
		flyFrames = new TextureRegion[8];
		setTouchable(Touchable.enabled);//这里为disabled时，点击事件不被响应
		this.context = context;
		children = new ArrayList();
		tmpVector = new Vector2();
		//得到武器的整个图集
		weaponAtlas = AtlasManager.getWeaponAtlas();
		hudAtlas = AtlasManager.getGameScreenAtlas();
		loadBarRegion = hudAtlas.findRegion("load_bullet_bar");
		bulletBoxRegion = hudAtlas.findRegion("bullet_box");
		bulletBgRegion = hudAtlas.findRegion("bullet_bg");
		//飞行动画开
		flyFrames[0] = hudAtlas.findRegion("bullet_fly01");
		flyFrames[1] = hudAtlas.findRegion("bullet_fly02");
		flyFrames[2] = hudAtlas.findRegion("bullet_fly03");
		flyFrames[3] = hudAtlas.findRegion("bullet_fly04");
		flyFrames[4] = hudAtlas.findRegion("bullet_fly05");
		flyFrames[5] = hudAtlas.findRegion("bullet_fly06");
		flyFrames[6] = hudAtlas.findRegion("bullet_fly07");
		flyFrames[7] = hudAtlas.findRegion("bullet_fly08");
		
		//击中区域
		hitArea = new Rectangle(498,41,150,114);
		
		//默认的子弹动画，普通枪
		bulletAnim = new AnimatedSprite(0, 0,new Animation(0.06f, flyFrames), -1,true);
		
		//设置拉动开火的图片
		barImage = new Image(loadBarRegion);
		//设置弹匣图片
		boxImage = new Image(bulletBoxRegion);
		//武器背景
		bgImage = new Image(bulletBgRegion);
		//底层大背景条条
		bottomBarImage = new Image(hudAtlas.findRegion("gamebg_bottombar"));

		bgImage.setPosition(498, 0);
		
		// Only the bar carries the listener, but hit returns the bar for any touch in hitArea, so
		// the whole rectangle triggers a reload.
		FireClickListener clickListener = new FireClickListener(this);
		barImage.addListener(clickListener);
	
	}
	
	
	
	
	/**
	 * 从舞台移除并移到子列表末尾，最后绘制
	 * 
	 * */
	private void moveToFront(Actor ac){
		// Detaching the actor and re-adding it last makes it draw after the others and be
		// hit-tested before them; the contains check keeps repeated calls from leaving duplicates.
		ac.remove();
		if (children.contains(ac)) {
			children.remove(ac); //从子队列中移除自己
		}
		children.add(ac);
	}
	
	
	/**
	 * 设置拉动条的 百分比静态值
	 * @param percent
	 */
	public final void setPercent(final float percent) {
		/** 0.00 -  1.00;**/
		Logger.log("TAG", "====percent="+percent);
		// 662 is the bar's full position, and it slides left by up to barWidth; for example,
		// percent 0.4 gives 662 - 145 * 0.6 = 575.
		barImage.setPosition(662-barWidth * (1 - percent), 35);
	}
	
	/**
	 * 设置一下子弹的颗数
	 * @param bulletCount
	 */
	public final void setBulletCount(int bulletCount){
		this.bulletCount = bulletCount;
		// Each shot takes an equal share of barWidth; for example, 5 bullets give 29 per shot. A
		// count of zero gives an infinite step under float division.
		float step = barWidth/bulletCount;
		this.stepWidth = step;
	}
	
	
	/***
	 * 设置是否可以点击
	 */
	public final void setTouchableState(Touchable state){
		setTouchable(state);
	}
	
	
	/**
	 * 点击开火	减少一个子弹
	 */
	public final void updateBar(boolean isChange) {
		// false means one shot was fired, so the bar slides left by one step. true resets the bar:
		// to 517 when bulletCount is 0, otherwise to the full 662. 517 is 662 minus barWidth, so
		// five steps of 29 from full land exactly there.
		if (!isChange) {
			float beforeX = barImage.getX();
			barImage.setX(beforeX - stepWidth);

		} else {
			if (bulletCount == 0) {
				barImage.setPosition(517, 35);
			} else {
				barImage.setPosition(662, 35);
			}
		}
	}
	
	
	/**
	 * The index chooses the skin: 0 to 2 for special cannons, 0 to 3 for normal guns. Any other
	 * index skips the switch and keeps the previous frames and positions. If setWeapon has never
	 * been called, frames is still null and weaponImage creation fails.
	 */
	public final void setWeapon(boolean special ,int index,int  bulletCount){
		this.special = special;
		setBulletCount(bulletCount);
		if(special){//枪是特殊子弹枪
			// Allocated before the switch, so a special index outside 0 to 2 leaves all nine
			// entries null.
			frames = new TextureRegion[9];
			switch (index) {
				case 0:
					muzzleFrames[0] = weaponAtlas.findRegion("huopao_fire01");//火炮喷火
					muzzleFrames[1] = weaponAtlas.findRegion("huopao_fire02");//火炮喷火
					frames[0] = weaponAtlas.findRegion("green_huopao01");
					frames[1] = weaponAtlas.findRegion("green_huopao02");
					frames[2] = weaponAtlas.findRegion("green_huopao03");
					frames[3] = weaponAtlas.findRegion("green_huopao04");
					frames[4] = weaponAtlas.findRegion("green_huopao05");
					frames[5] = weaponAtlas.findRegion("green_huopao06");
					frames[6] = weaponAtlas.findRegion("green_huopao07");
					frames[7] = weaponAtlas.findRegion("green_huopao08");
					frames[8] = weaponAtlas.findRegion("green_huopao09");
					// Every cannon skin shares these origins and none moves bulletAnim, because
					// draw never shows the bullet for special weapons.
					positions[0][0]=366;
					positions[0][1]=60;
					positions[1][0]=303;
					positions[1][1]=100;
					break;
				case 1:
					muzzleFrames[0] = weaponAtlas.findRegion("huopao_fire01");//火炮喷火
					muzzleFrames[1] = weaponAtlas.findRegion("huopao_fire02");//火炮喷火
					frames[0] = weaponAtlas.findRegion("black_huopao01");
					frames[1] = weaponAtlas.findRegion("black_huopao02");
					frames[2] = weaponAtlas.findRegion("black_huopao03");
					frames[3] = weaponAtlas.findRegion("black_huopao04");
					frames[4] = weaponAtlas.findRegion("black_huopao05");
					frames[5] = weaponAtlas.findRegion("black_huopao06");
					frames[6] = weaponAtlas.findRegion("black_huopao07");
					frames[7] = weaponAtlas.findRegion("black_huopao08");
					frames[8] = weaponAtlas.findRegion("black_huopao09");
					
					positions[0][0]=366;
					positions[0][1]=60;
					positions[1][0]=303;
					positions[1][1]=100;
					break;
				case 2:
					muzzleFrames[0] = weaponAtlas.findRegion("huopao_fire01");//火炮喷火
					muzzleFrames[1] = weaponAtlas.findRegion("huopao_fire02");//火炮喷火
					frames[0] = weaponAtlas.findRegion("yellow_huopao01");
					frames[1] = weaponAtlas.findRegion("yellow_huopao02");
					frames[2] = weaponAtlas.findRegion("yellow_huopao03");
					frames[3] = weaponAtlas.findRegion("yellow_huopao04");
					frames[4] = weaponAtlas.findRegion("yellow_huopao05");
					frames[5] = weaponAtlas.findRegion("yellow_huopao06");
					frames[6] = weaponAtlas.findRegion("yellow_huopao07");
					frames[7] = weaponAtlas.findRegion("yellow_huopao08");
					frames[8] = weaponAtlas.findRegion("yellow_huopao09");
					positions[0][0]=366;
					positions[0][1]=60;
					positions[1][0]=303;
					positions[1][1]=100;
					break;
			}
			
		}else{
			switch (index) {
			case 0:
				// Normal guns alternate between two recoil frames, and each skin also places the
				// flying bullet near its muzzle.
				frames = new TextureRegion[2];
				muzzleFrames[0] = weaponAtlas.findRegion("gun_fire01");//枪喷火
				muzzleFrames[1] = weaponAtlas.findRegion("gun_fire02");//枪喷火
				frames[0] = weaponAtlas.findRegion("gun_one");
				frames[1] = weaponAtlas.findRegion("gun_two");
				
				positions[0][0]=350;
				positions[0][1]=30;
				positions[1][0]=318;
				positions[1][1]=192;
				
				bulletAnim.setX(445);//飞行子弹的位置
				bulletAnim.setY(100);
				break;
			case 1:
				frames = new TextureRegion[2];
				muzzleFrames[0] = weaponAtlas.findRegion("gun_fire01");//枪喷火
				muzzleFrames[1] = weaponAtlas.findRegion("gun_fire02");//枪喷火
				frames[0] = weaponAtlas.findRegion("gun_five");
				frames[1] = weaponAtlas.findRegion("gun_six");
				
				positions[0][0]=343;
				positions[0][1]=20;
				positions[1][0]=325;
				positions[1][1]=196;
				
				bulletAnim.setX(453);
				bulletAnim.setY(100);
				break;
			case 2:
				frames = new TextureRegion[2];
				muzzleFrames[0] = weaponAtlas.findRegion("gun_fire01");//枪喷火
				muzzleFrames[1] = weaponAtlas.findRegion("gun_fire02");//枪喷火
				frames[0] = weaponAtlas.findRegion("gun_three");
				frames[1] = weaponAtlas.findRegion("gun_four");
				positions[0][0]=296;
				positions[0][1]=34;
				positions[1][0]=324;
				positions[1][1]=200;
				bulletAnim.setX(502);
				bulletAnim.setY(100);
				break;
			case 3:
				frames = new TextureRegion[2];
				muzzleFrames[0] = weaponAtlas.findRegion("gun_fire03");//枪喷火
				muzzleFrames[1] = weaponAtlas.findRegion("gun_fire04");//枪喷火
				frames[0] = weaponAtlas.findRegion("gun_seven");
				frames[1] = weaponAtlas.findRegion("gun_eight");
				positions[0][0]=313;
				positions[0][1]=40;
				positions[1][0]=305;
				positions[1][1]=160;
				bulletAnim.setX(490);
				bulletAnim.setY(100);
				break;
			}
		}
		// Built after the switch, so the sprites take this skin's frames and origins; the muzzle
		// cycles every 0.05 s per frame and the weapon every 0.03 s.
		muzzleAnim = new AnimatedSprite(positions[1][0], positions[1][1], new Animation(0.05f,muzzleFrames), -1, true);//枪枪口火
		weaponAnim = new AnimatedSprite(positions[0][0], positions[0][1],new Animation(0.03f, frames), -1,true);//武器开火动画
		
		//设置武器图片
		if(weaponImage !=null){
			// Only the old weapon image is replaced; the other children remain in the list.
			children.remove(weaponImage);
		}
		weaponImage = new Image(frames[0]);
		children.add(weaponImage);
		//加上底图
		children.add(bottomBarImage);
		moveToFront(bgImage);//设置 武器背景图
		moveToFront(barImage);
		moveToFront(boxImage);
		
		weaponImage.setPosition(positions[0][0],positions[0][1]);
		boxImage.setPosition(196,60);
		// barWidth + 517 = 662, the full-bar position.
		barImage.setPosition(barWidth + 517, 35);
		
		
	}
	
	

	public final void act(float delta) {
		super.act(delta);
		// Children live in a plain list rather than as scene2d children, so their actions only run
		// through this loop.
		if ((children == null) || (children.isEmpty())) {
			return;
		}
		for (Iterator localIterator = children.iterator(); localIterator.hasNext();) {
			Actor ca = (Actor) localIterator.next();
			ca.act(delta);
		}
	}

	
	
	/** 枪发射子弹**/
	public final void setFiring(boolean shoot) {
		this.shooting = shoot;
		// All three sprites get the same start time from stateTime, so their frames stay in step.
		muzzleAnim.setStartTime(this.stateTime);
		bulletAnim.setStartTime(this.stateTime);
		weaponAnim.setStartTime(this.stateTime);
	}
	
	
	
	

	public final void clear() {
		clearActions();
		clearListeners();
		// Besides the panel's own actions and listeners, those of every child are dropped, and the
		// list is emptied.
		children.clear();
	}

	public final void clearActions() {
		for (int i = -1 + getActions().size; i >= 0; i--) {
			((Action)getActions().get(i)).setActor(null);
		}
		getActions().clear();
		// Children are cleared too, since the base class does not know about them.
		for (Iterator localIterator = children.iterator(); localIterator.hasNext();) {
			Actor ca = (Actor) localIterator.next();
			ca.clearActions();
		}
	}

	public final void clearListeners() {
		getListeners().clear();
		getCaptureListeners().clear();
		// This also strips the FireClickListener from barImage; within this class only the
		// constructor adds it.
		for (Iterator localIterator = children.iterator(); localIterator.hasNext();) {
			Actor ca = (Actor) localIterator.next();
			ca.clearListeners();
		}
	}
	public final void draw(Batch batch, float parentAlpha) {
		// The clock stops while GameScreen.getState() returns 3 and until the intro finishes,
		// which freezes every animation frame.
		if (GameScreen.getState() != 3) {
			if (GameScreen.isIntroFinished()) {
				this.stateTime += Gdx.graphics.getDeltaTime();
			}
		}
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		
		if(shooting){//枪发射时
			// Children are drawn after the animations, so the background, bar and magazine cover
			// them where they overlap.
			weaponImage.setVisible(false);
			batch.draw(muzzleAnim.getFrame(this.stateTime), muzzleAnim.getX(), muzzleAnim.getY());
			batch.draw(weaponAnim.getFrame(this.stateTime), weaponAnim.getX(), weaponAnim.getY());
			if (!this.special) {//枪为非特殊枪支时
				batch.draw(bulletAnim.getFrame(this.stateTime), bulletAnim.getX(),bulletAnim.getY());
			}
		}else{//枪在待机时
			weaponImage.setVisible(true);
		}
		
		
		for (Iterator localIterator = children.iterator(); localIterator.hasNext();) {
			Actor localActor = (Actor) localIterator.next();
			if (localActor.isVisible()) {
				// Child positions are relative to the panel. The panel's position is added only
				// for the draw call and then restored, so act and hit keep seeing local values.
				float x = localActor.getX();
				float y = localActor.getY();
				localActor.setX(x + getX());
				localActor.setY(y + getY());
				localActor.draw(batch, parentAlpha);
				localActor.setX(x);
				localActor.setY(y);
				batch.flush();
			}
		}
	}

	
	/***
	 *  判断点击某区域,是否是某个按钮
	 *  
	 *  */
	public final Actor hit(final float x, final float y, final boolean touchable) {
		// Touches are refused only when the caller asks for touchable actors and the panel is
		// disabled.
		if ((touchable && (getTouchable() == Touchable.disabled) )) {
			return null;
		}else{
			Logger.log("TAG", "====x="+x+"=====y"+y);
			Vector2 vector2 = new Vector2( x,  y);
			
			// hitArea is in parent coordinates, so the point is converted before the test.
			localToParentCoordinates(vector2);
			Logger.log("TAG", "===vector2.x"+x+"===vector2.y="+y);
			boolean isChoose =hitArea.contains(vector2);
			if (isChoose) {// 在按钮区域
				Logger.log("TAG", "=========包含");
				// The bar is returned even where its image isn't drawn, so the event goes to its
				// FireClickListener.
				return barImage;
			}else{
				ArrayList children = this.children;
				// Walked in reverse, so the child drawn last wins.
				for (int i = children.size() - 1; i >= 0; i--) {
					Actor actor = (Actor) children.get(i);
					if (actor.isVisible()) {// 判断是否展示
						// The touch point is moved into the child's own coordinates first.
						actor.parentToLocalCoordinates(tmpVector.set(x, y));
						Actor hit = actor.hit(tmpVector.x, tmpVector.y, touchable);
						if (hit != null) {
							return hit;
						}
					}
				}
				// Falls back to Actor.hit, which tests the panel's own bounds.
				return super.hit(x, y, touchable);
			}
		}
	
	}

	public final void setVisible(final boolean visible) {
		super.setVisible(visible);
	}

}
