package com.solnefen.beachlandinghxdz;

import android.content.DialogInterface;

final class ConfirmExitListener implements DialogInterface.OnClickListener {
  final ExitConfirmRunnable owner;

  ConfirmExitListener(ExitConfirmRunnable exitconfirmrunnable) {
    this.owner = exitconfirmrunnable;
  }

  @Override
  public final void onClick(DialogInterface dialoginterface, int i) {
    // Back already popped "mode screen", so the stack matches the screen left for.
    MainActivity mainActivity = owner.activity;
    mainActivity.setScreen("mode screen");
  }
}
