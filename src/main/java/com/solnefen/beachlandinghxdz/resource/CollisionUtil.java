/*
 * Static helpers for a libGDX scene: reading the device ID through the telephony service with a
 * fixed fallback, testing whether two actors' boxes overlap, and moving a y coordinate between
 * top-down and bottom-up screen space using the current screen height.
 */
package com.solnefen.beachlandinghxdz.resource;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * 公用工具类
 */
public final class CollisionUtil {

    /**
     * 获取手机的IMEI
     * @param activity 手机上下文 一般为activity
     * @return 手机IMEI
     */
    public static String getDeviceId(Context activity) {
        try {
            return ((TelephonyManager) activity.getSystemService("phone")).getDeviceId();
        } catch (Exception exception) {
            // Any exception while getting the service or the ID returns this fixed string instead.
            return "5762";
        }
    }
    /**
     * 碰撞检测
     * @param a 需要检测的角色1
     * @param b 需要检测的角色2
     * @return 如果发生碰撞返回true 否则返回false
     */
    public static boolean collides(Actor a, Actor b) {
        // The boxes come from position and unscaled size only, so actor scale and rotation play no
        // part in the test.
        return Intersector.overlaps(new Rectangle(a.getX(), a.getY(), a.getWidth(), a.getHeight())
                , new Rectangle(b.getX(), b.getY(), b.getWidth(), b.getHeight()));
    }
    /**
     * 按屏幕高度翻转y坐标
     */
    public static float flipY(float y ,float height){
        // Example: on a 480-pixel-high screen, y 100 and height 50 give 480 - 100 - 50 = 330.
        return Gdx.graphics.getHeight() - y - height;
    }

}
