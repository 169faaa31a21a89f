/*
 * Shows the dialog asking whether to leave the running game, titled with the app name; cancel goes
 * to CancelExitListener and confirm goes to ConfirmExitListener. It builds a dialog, so
 * MainActivity posts it to the UI thread.
 */
package com.solnefen.beachlandinghxdz;

import android.app.AlertDialog;

final class ExitConfirmRunnable implements Runnable {
  final MainActivity activity;

  ExitConfirmRunnable(MainActivity mainactivity) {
    this.activity = mainactivity;
  }

  @Override
  public final void run() {
    (new AlertDialog.Builder(activity)).setTitle(R$string.app_name).setMessage("亲，你当前正在激烈的火拼中，确定退出当前游戏界面吗?").setNegativeButton("取消", new CancelExitListener(this)).setPositiveButton("确定", new ConfirmExitListener(this)).show();
  }
}
