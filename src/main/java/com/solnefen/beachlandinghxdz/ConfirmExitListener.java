package com.solnefen.beachlandinghxdz;

import android.content.DialogInterface;

final class ConfirmExitListener implements DialogInterface.OnClickListener {
  final ExitConfirmRunnable owner;

  ConfirmExitListener(ExitConfirmRunnable exitconfirmrunnable) {
    this.owner = exitconfirmrunnable;
  }

  @Override
  public final void onClick(DialogInterface dialoginterface, int i) {
    // Drops one more history entry before switching, so the stack matches the screen left for.
    if(MainActivity.screenStack != null && !MainActivity.screenStack.isEmpty())
      MainActivity.screenStack.pop();
    MainActivity mainActivity = owner.activity;
    mainActivity.setScreen("mode screen");
  }
}
