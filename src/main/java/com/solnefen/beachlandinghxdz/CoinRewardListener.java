/*
 * Receives purchase results. A failure is only logged. A success adds the coins for the bought
 * product to the stored total and asks each existing screen that shows coins to refresh.
 */
package com.solnefen.beachlandinghxdz;

import android.content.SharedPreferences;

import com.solnefen.beachlandinghxdz.purchase.ProductCatalog;
import com.solnefen.beachlandinghxdz.purchase.PurchaseCallback;
import com.solnefen.beachlandinghxdz.resource.Logger;
import com.solnefen.beachlandinghxdz.resource.PrefsHelper;

final class CoinRewardListener implements PurchaseCallback {
  final MainActivity activity;

  CoinRewardListener(MainActivity mainactivity) {
    this.activity = mainactivity;
  }

  @Override
  public final void onFailed(String s) {
    Logger.d("BeachLanding", (new StringBuilder("onSolneFenFail:")).append(s).toString());
  }

  @Override
  public final void onPurchased(int i) {
    int j;
    SharedPreferences sharedpreferences;
    int k;
    android.content.SharedPreferences.Editor editor;
    // An index outside coinAmounts credits 0, so the stored total is rewritten unchanged.
    if(i >= 0 && i < ProductCatalog.coinAmounts.length)
      j = ProductCatalog.coinAmounts[i];
    else
      j = 0;
    sharedpreferences = PrefsHelper.getPrefs(activity);
    // Read, add and write on the shared preferences: a stored 120 plus a product worth 50 writes
    // back 170.
    k = j + sharedpreferences.getInt("coin", 0);
    editor = sharedpreferences.edit();
    editor.putInt("coin", k);
    // commit writes before returning, so the new total is stored before the screens below are
    // refreshed.
    editor.commit();
    // Each screen is refreshed only if it has been created.
    if(activity.roleScreen != null)
      activity.roleScreen.refreshCoins();
    if(activity.gameScreen != null)
      activity.gameScreen.loadCoins();
    if(activity.shopScreen != null)
      activity.shopScreen.refreshCoins();
    if(activity.equipScreen != null)
      activity.equipScreen.refreshCoins();
  }
}
