/*
 * Applies a progress bar visibility on the UI thread and ties the game view's focus to it. While
 * the bar is VISIBLE the view cannot take focus; any other value, such as GONE or INVISIBLE, makes
 * it focusable again.
 */
package com.solnefen.beachlandinghxdz;

import android.view.View;

final class ProgressVisibilityRunnable implements Runnable {
  final MainActivity activity;
  private final int visibility;

  ProgressVisibilityRunnable(MainActivity mainactivity, int i) {
    this.activity = mainactivity;
    this.visibility = i;
  }

  @Override
  public final void run() {
    activity.progressBar.setVisibility(visibility);
    if(visibility == View.VISIBLE) {
      activity.gameView.setFocusable(false);
      activity.gameView.setFocusableInTouchMode(false);
    } else {
      activity.gameView.setFocusable(true);
      activity.gameView.setFocusableInTouchMode(true);
    }
  }
}
