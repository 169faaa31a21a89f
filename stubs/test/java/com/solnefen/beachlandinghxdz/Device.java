// Stand-in for the phone (test classpath only): an 800x480 landscape device that runs MainActivity
// under Robolectric and plays libGDX's GL thread itself, one frame of 1/60 s at a time. Touches go
// to the game view, the back key to the activity. It reads what the active screen's stage shows.
package com.solnefen.beachlandinghxdz;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Instrumentation;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.async.AsyncExecutor;
import com.solnefen.beachlandinghxdz.resource.AtlasManager;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

public final class Device {
	public static final int WIDTH = 800, HEIGHT = 480;
	private static final long FRAME = 1000000000L / 60;

	/** One actor on the stage: its stage position and the region name or text it shows. */
	public record Shown(Actor actor, float x, float y, String what, int depth) {
		@Override
		public String toString() {
			String c = actor.getClass().getName();
			return "  ".repeat(depth) + String.format("%s (%.0f,%.0f %.0fx%.0f) %s", c.substring(c.lastIndexOf('.') + 1),
				x, y, actor.getWidth(), actor.getHeight(), what.replace("\n", "\\n"));
		}
	}

	public final MainActivity activity;
	private final AndroidGraphics graphics;
	private final GL20 gl = GLStandIn.create();
	private final Field lastFrameTime;

	private Device() throws ReflectiveOperationException {
		RuntimeEnvironment.setQualifiers("w800dp-h480dp-land-mdpi");
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		graphics = (AndroidGraphics)Gdx.graphics;
		graphics.setGL20(gl);
		lastFrameTime = AndroidGraphics.class.getDeclaredField("lastFrameTime");
		lastFrameTime.setAccessible(true);
		graphics.onSurfaceCreated((GL10)gl, null);
		graphics.onSurfaceChanged((GL10)gl, WIDTH, HEIGHT);
	}

	/** Starts the game and draws its first frame. */
	public static Device start() {
		try {
			Device device = new Device();
			device.frames(1);
			return device;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The player leaves and the system destroys the activity; then the game starts again. */
	public Device restart() {
		Instrumentation instrumentation = new Instrumentation();
		instrumentation.callActivityOnPause(activity);
		activity.finish();
		instrumentation.callActivityOnDestroy(activity);
		return start();
	}

	/** Draws n frames, each 1/60 s after the last, running the main looper's work between them. */
	public void frames(int n) {
		for (int i = 0; i < n; i++) {
			// Unlike on a phone, posted main-thread work runs only when the looper is idled here.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(FRAME));
			settleLoading();
			// libGDX takes the frame's delta from System.nanoTime() less lastFrameTime.
			try {
				lastFrameTime.setLong(graphics, System.nanoTime() - FRAME);
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
			graphics.onDrawFrame((GL10)gl);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * A phone's asset loader thread has a whole frame's time, far more than the placeholders need, so
	 * work the game handed to an AssetManager of AtlasManager is done before the next frame. The
	 * loader runs on one thread in order, so an empty task after it waits for all of it.
	 */
	private static void settleLoading() {
		for (Field f : AtlasManager.class.getDeclaredFields()) {
			Object manager = AssetManager.class.isAssignableFrom(f.getType()) ? get(f, null) : null;
			if (manager != null) ((AsyncExecutor)field(manager, "executor")).submit(() -> null).get();
		}
	}

	public void waitSeconds(float seconds) {
		// Time passes only in whole frames: 0.5 s draws 30, and anything under 1/120 s still draws
		// one.
		frames(Math.max(1, Math.round(seconds * 60)));
	}

	/** A finger down and up at stage x, y (y grows upward), a frame after each. */
	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/**
	 * A finger down at stage x1, y1, moved in even steps a frame apart to x2, y2 over n frames, then
	 * lifted; with the same two points it is held still for n frames.
	 */
	public void drag(float x1, float y1, float x2, float y2, int n) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		for (int i = 1; i <= n; i++) touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / n, y1 + (y2 - y1) * i / n);
		touch(MotionEvent.ACTION_UP, x2, y2);
	}

	/** Taps the middle of the first shown actor whose region name or text is what. */
	public void tap(String what) {
		tap(what, 0, 0);
	}

	/** Taps dx, dy away from the middle of the first shown actor whose region name or text is what. */
	public void tap(String what, float dx, float dy) {
		for (Shown s : shown()) {
			if (s.what().equals(what)) {
				tap(s.x() + s.actor().getWidth() / 2 + dx, s.y() + s.actor().getHeight() / 2 + dy);
				return;
			}
		}
		throw new AssertionError("nothing shows " + what + " on " + MainActivity.currentScreen);
	}

	/** One MotionEvent (ACTION_DOWN, _MOVE or _UP) at stage x, y, then a frame. */
	public void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Android measures touch y down from the top edge, so stage y 100 becomes 380 on this
		// 480-high screen.
		MotionEvent event = MotionEvent.obtain(now, now, action, x, HEIGHT - y, 0);
		graphics.getView().dispatchTouchEvent(event);
		event.recycle();
		// A phone keeps drawing on its own thread meanwhile; here the touch is handled only in
		// this frame.
		frames(1);
	}

	public void back() {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		frames(1);
	}

	/** The showing dialog, or null. */
	public AlertDialog dialog() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	/** The screen the game draws now (GameRoot keeps its own, so Game.getScreen() is the fallback). */
	public Screen screen() {
		Game game = (Game)Gdx.app.getApplicationListener();
		Object screen = field(game, "activeScreen");
		return screen instanceof Screen ? (Screen)screen : game.getScreen();
	}

	public Stage stage() {
		Screen screen = screen();
		for (Class<?> c = screen == null ? Object.class : screen.getClass(); c != Object.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				if (Stage.class.isAssignableFrom(f.getType()) && get(f, screen) != null) return (Stage)get(f, screen);
			}
		}
		return null;
	}

	/** Every visible actor on the active stage, parents before children. */
	public List<Shown> shown() {
		List<Shown> out = new ArrayList<Shown>();
		Stage stage = stage();
		if (stage != null) {
			for (Actor a : stage.getActors()) collect(a, 0, 0, 0, out);
		}
		return out;
	}

	private static void collect(Actor a, float ox, float oy, int depth, List<Shown> out) {
		if (!a.isVisible()) return;
		float x = ox + a.getX(), y = oy + a.getY();
		out.add(new Shown(a, x, y, what(a), depth));
		Iterable<?> children = a instanceof Group ? ((Group)a).getChildren() : null;
		for (Field f : a.getClass().getDeclaredFields()) {
			if (children == null && List.class.isAssignableFrom(f.getType())) children = (List<?>)get(f, a);
		}
		if (children == null) return;
		for (Object child : children) {
			if (child instanceof Actor) collect((Actor)child, x, y, depth + 1, out);
		}
	}

	private static String what(Actor a) {
		if (a instanceof Label) return "\"" + ((Label)a).getText() + "\"";
		if (a instanceof Image) return name(((Image)a).getDrawable());
		if (a instanceof Button) return name(((Button)a).getStyle().up);
		for (Field f : a.getClass().getDeclaredFields()) {
			Object v = Modifier.isStatic(f.getModifiers()) ? null : get(f, a);
			if (v instanceof TextureRegion || v instanceof Drawable) return name(v);
			if (v instanceof CharSequence || v instanceof char[]) return "\"" + (v instanceof char[] ? new String((char[])v) : v) + "\"";
		}
		return "";
	}

	/** The atlas name of a region (ItemImage and AtlasRegion both keep it in a name field). */
	public static String name(Object region) {
		if (region instanceof TextureRegionDrawable) region = ((TextureRegionDrawable)region).getRegion();
		Object name = region == null ? null : field(region, "name");
		return name != null ? name.toString() : region == null ? "" : region.getClass().getSimpleName();
	}

	private static Object field(Object o, String name) {
		for (Class<?> c = o.getClass(); c != Object.class; c = c.getSuperclass()) {
			try {
				return get(c.getDeclaredField(name), o);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		return null;
	}

	private static Object get(Field f, Object o) {
		try {
			f.setAccessible(true);
			return f.get(o);
		} catch (ReflectiveOperationException | RuntimeException e) {
			return null;
		}
	}
}
