/*
 * Holds two static raw ArrayLists that any code can reach and mutate directly.
 */
package com.solnefen.beachlandinghxdz.resource;

import java.util.ArrayList;

public final class SharedLists {
   public static ArrayList bullets = new ArrayList();
   public static ArrayList enemies = new ArrayList();
}
