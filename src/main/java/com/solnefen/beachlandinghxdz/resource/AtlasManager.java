/*
 * Keeps the game's texture atlases in static state. init creates an AssetManager, registers the
 * project's AtlasLoader for TextureAtlas, and queues eight atlas paths; those files are read only
 * as update() is called repeatedly. Each getter returns the manager's instance once its path has
 * finished loading. Until then it builds its own TextureAtlas straight from the file and caches it
 * in a static field, and dispose releases both kinds. Every method dereferences manager, so init
 * must run before any of them.
 */
package com.solnefen.beachlandinghxdz.resource;

import android.util.Log;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.solnefen.beachlandinghxdz.widget.AtlasLoader;
import com.solnefen.beachlandinghxdz.widget.TextureAtlas;

public final class AtlasManager {
   /**
    * Null until init runs; every method here calls through it.
    */
   private static AssetManager manager = null;
   /**
    * These fallback caches stay null until the matching getter runs while the manager has not yet
    * loaded that path.
    */
   private static TextureAtlas mainScreenAtlas = null;
   private static TextureAtlas roleScreenAtlas = null;
   private static TextureAtlas modeScreenAtlas = null;
   private static TextureAtlas gameScreenAtlas = null;
   private static TextureAtlas shopScreenAtlas = null;
   private static TextureAtlas digitDisplayAtlas = null;
   private static TextureAtlas splashScreenAtlas = null;
   private static TextureAtlas equipScreenAtlas = null;
   private static TextureAtlas gameDigitAtlas = null;
   private static TextureAtlas gameBgAtlas = null;
   private static TextureAtlas weaponAtlas = null;

   public static void init() {
      manager = new AssetManager();
      // Registers the custom loader so the manager can produce TextureAtlas objects from
      // .atlas paths.
      manager.setLoader(TextureAtlas.class, new AtlasLoader(new InternalFileHandleResolver()));
      // Only queues the paths; nothing is read from disk until update() is called. The shop, equip
      // and splash atlases are not in this list.
      load("image/main_screen.atlas");
      load("image/role_screen.atlas");
      load("image/mode_screen.atlas");
      load("image/digit_display.atlas");
      load("image/game_bg_screen.atlas");
      load("image/game_digit_screen.atlas");
      load("image/game_screen.atlas");
      load("image/weapon.atlas");
   }

   public static void load(String atlasPath) {
      // Skips paths the manager already reports as loaded.
      if (!manager.isLoaded(atlasPath)) {
         manager.load(atlasPath, TextureAtlas.class);
      }

   }

   // Each getter falls back to loading the atlas directly while the manager has not finished it
   public static TextureAtlas getGameBgAtlas() {
      // The directly built fallback is a separate object from the manager's copy. Once the manager
      // finishes, later calls return the manager's instance while the cached one stays in its
      // field until dispose, so a caller can receive two different atlas objects for the same file
      // over time.
      if (manager.isLoaded("image/game_bg_screen.atlas", TextureAtlas.class)) {
         return (TextureAtlas)manager.get("image/game_bg_screen.atlas", TextureAtlas.class);
      } else {
         // Logged on every call that takes the fallback path, cache hits included.
         Log.i("HD", "loadGameBgTextureAtlas<<<");
         if (gameBgAtlas != null) {
            return gameBgAtlas;
         } else {
            gameBgAtlas = new TextureAtlas("image/game_bg_screen.atlas");
            return gameBgAtlas;
         }
      }
   }

   public static boolean isLoaded(String atlasPath) {
      // Checks the path without a type, unlike the getters.
      return manager.isLoaded(atlasPath);
   }

   public static TextureAtlas getWeaponAtlas() {
      if (manager.isLoaded("image/weapon.atlas", TextureAtlas.class)) {
         return (TextureAtlas)manager.get("image/weapon.atlas", TextureAtlas.class);
      } else {
         Log.i("HD", "loadGameWeaponTextureAtlas<<<");
         if (weaponAtlas != null) {
            return weaponAtlas;
         } else {
            weaponAtlas = new TextureAtlas("image/weapon.atlas");
            return weaponAtlas;
         }
      }
   }

   public static void unload(String atlasPath) {
      // Affects only the manager's copy; a fallback atlas cached in a field stays alive until
      // dispose.
      if (manager.isLoaded(atlasPath)) {
         manager.unload(atlasPath);
      }

   }

   public static TextureAtlas getGameDigitAtlas() {
      if (manager.isLoaded("image/game_digit_screen.atlas", TextureAtlas.class)) {
         return (TextureAtlas)manager.get("image/game_digit_screen.atlas", TextureAtlas.class);
      } else {
         Log.i("HD", "loadGameDigitTextureAtlas<<<");
         if (gameDigitAtlas != null) {
            return gameDigitAtlas;
         } else {
            gameDigitAtlas = new TextureAtlas("image/game_digit_screen.atlas");
            return gameDigitAtlas;
         }
      }
   }

   public static TextureAtlas getMainScreenAtlas() {
      if (manager.isLoaded("image/main_screen.atlas", TextureAtlas.class)) {
         return (TextureAtlas)manager.get("image/main_screen.atlas", TextureAtlas.class);
      } else {
         Log.i("HD", "loadMainScreenTextureAtlas<<<");
         if (mainScreenAtlas != null) {
            return mainScreenAtlas;
         } else {
            mainScreenAtlas = new TextureAtlas("image/main_screen.atlas");
            return mainScreenAtlas;
         }
      }
   }

   public static TextureAtlas getRoleScreenAtlas() {
      if (manager.isLoaded("image/role_screen.atlas", TextureAtlas.class)) {
         return (TextureAtlas)manager.get("image/role_screen.atlas", TextureAtlas.class);
      } else {
         Log.i("HD", "loadRoleScreenTextureAtlas<<<");
         if (roleScreenAtlas != null) {
            return roleScreenAtlas;
         } else {
            roleScreenAtlas = new TextureAtlas("image/role_screen.atlas");
            return roleScreenAtlas;
         }
      }
   }

   public static TextureAtlas getModeScreenAtlas() {
      if (manager.isLoaded("image/mode_screen.atlas", TextureAtlas.class)) {
         return (TextureAtlas)manager.get("image/mode_screen.atlas", TextureAtlas.class);
      } else {
         Log.i("HD", "loadModeScreenTextureAtlas<<<");
         if (modeScreenAtlas != null) {
            return modeScreenAtlas;
         } else {
            modeScreenAtlas = new TextureAtlas("image/mode_screen.atlas");
            return modeScreenAtlas;
         }
      }
   }

   public static TextureAtlas getGameScreenAtlas() {
      if (manager.isLoaded("image/game_screen.atlas", TextureAtlas.class)) {
         return (TextureAtlas)manager.get("image/game_screen.atlas", TextureAtlas.class);
      } else {
         Log.i("HD", "loadGameScreenTextureAtlas<<<");
         if (gameScreenAtlas != null) {
            return gameScreenAtlas;
         } else {
            gameScreenAtlas = new TextureAtlas("image/game_screen.atlas");
            return gameScreenAtlas;
         }
      }
   }

   public static TextureAtlas getShopScreenAtlas() {
      // This path is not queued by init, so the fallback branch is used unless load is called with
      // it first.
      if (manager.isLoaded("image/shop_screen.atlas", TextureAtlas.class)) {
         return (TextureAtlas)manager.get("image/shop_screen.atlas", TextureAtlas.class);
      } else {
         Log.i("HD", "loadShopScreenTextureAtlas<<<");
         if (shopScreenAtlas != null) {
            return shopScreenAtlas;
         } else {
            shopScreenAtlas = new TextureAtlas("image/shop_screen.atlas");
            return shopScreenAtlas;
         }
      }
   }

   public static TextureAtlas getDigitDisplayAtlas() {
      if (manager.isLoaded("image/digit_display.atlas", TextureAtlas.class)) {
         return (TextureAtlas)manager.get("image/digit_display.atlas", TextureAtlas.class);
      } else {
         Log.i("HD", "loadDigitDisplayTextureAtlas<<<");
         if (digitDisplayAtlas != null) {
            return digitDisplayAtlas;
         } else {
            digitDisplayAtlas = new TextureAtlas("image/digit_display.atlas");
            return digitDisplayAtlas;
         }
      }
   }

   public static TextureAtlas getEquipScreenAtlas() {
      // Also absent from init's queue, so the direct-load fallback serves this atlas unless load
      // is called with this path.
      if (manager.isLoaded("image/zhuangbei_screen.atlas", TextureAtlas.class)) {
         return (TextureAtlas)manager.get("image/zhuangbei_screen.atlas", TextureAtlas.class);
      } else {
         Log.i("HD", "loadZhuangbeiTextureAtlas<<<");
         if (equipScreenAtlas != null) {
            return equipScreenAtlas;
         } else {
            equipScreenAtlas = new TextureAtlas("image/zhuangbei_screen.atlas");
            return equipScreenAtlas;
         }
      }
   }

   public static TextureAtlas getSplashScreenAtlas() {
      // Likewise not queued by init, so this normally returns the directly loaded and cached
      // atlas.
      if (manager.isLoaded("image/splash_screen.atlas", TextureAtlas.class)) {
         return (TextureAtlas)manager.get("image/splash_screen.atlas", TextureAtlas.class);
      } else {
         Log.i("HD", "loadSplashScreenAtlasTextureAtlas<<<");
         if (splashScreenAtlas != null) {
            return splashScreenAtlas;
         } else {
            splashScreenAtlas = new TextureAtlas("image/splash_screen.atlas");
            return splashScreenAtlas;
         }
      }
   }

   public static boolean update() {
      // Loads a step of the queued work per call and returns true once every queued atlas is done,
      // so it is meant to be called each frame until it returns true.
      return manager.update();
   }

   public static void dispose() {
      // clear unloads everything the manager loaded before the manager itself is disposed.
      manager.clear();
      manager.dispose();
      // The fallback atlases were never owned by the manager, so each is disposed here on its own.
      // Each field is then nulled so a later getter builds a new atlas instead of returning a
      // disposed one.
      if (gameBgAtlas != null) {
         gameBgAtlas.dispose();
         gameBgAtlas = null;
      }

      if (weaponAtlas != null) {
         weaponAtlas.dispose();
         weaponAtlas = null;
      }

      if (mainScreenAtlas != null) {
         mainScreenAtlas.dispose();
         mainScreenAtlas = null;
      }

      if (roleScreenAtlas != null) {
         roleScreenAtlas.dispose();
         roleScreenAtlas = null;
      }

      if (modeScreenAtlas != null) {
         modeScreenAtlas.dispose();
         modeScreenAtlas = null;
      }

      if (gameScreenAtlas != null) {
         gameScreenAtlas.dispose();
         gameScreenAtlas = null;
      }

      if (shopScreenAtlas != null) {
         shopScreenAtlas.dispose();
         shopScreenAtlas = null;
      }

      if (digitDisplayAtlas != null) {
         digitDisplayAtlas.dispose();
         digitDisplayAtlas = null;
      }

      if (gameDigitAtlas != null) {
         gameDigitAtlas.dispose();
         gameDigitAtlas = null;
      }

      if (equipScreenAtlas != null) {
         equipScreenAtlas.dispose();
         equipScreenAtlas = null;
      }

      if (splashScreenAtlas != null) {
         splashScreenAtlas.dispose();
         splashScreenAtlas = null;
      }

   }
}
