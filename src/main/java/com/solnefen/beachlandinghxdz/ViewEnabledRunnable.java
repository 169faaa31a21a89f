/*
 * Carries an enabled flag to the UI thread and applies it to the game view there, as posted by
 * MainActivity.setGameViewEnabled.
 */
package com.solnefen.beachlandinghxdz;

final class ViewEnabledRunnable implements Runnable {
  final MainActivity activity;
  private final boolean enabled;

  ViewEnabledRunnable(MainActivity mainactivity, boolean flag) {
    this.activity = mainactivity;
    enabled = flag;
  }

  @Override
  public final void run() {
    activity.gameView.setEnabled(enabled);
  }
}
