/*
 * Handles the cancel button of the exit dialog by pushing "mode screen" back onto the screen
 * stack, so a later Back press reaches it again; nothing is pushed when the stack is empty.
 */
package com.solnefen.beachlandinghxdz;

import android.content.DialogInterface;

final class CancelExitListener implements DialogInterface.OnClickListener {
  final ExitConfirmRunnable owner;

  CancelExitListener(ExitConfirmRunnable exitconfirmrunnable) {
    this.owner = exitconfirmrunnable;
  }

  @Override
  public final void onClick(DialogInterface dialoginterface, int i) {
    if(MainActivity.screenStack != null && !MainActivity.screenStack.isEmpty())
      MainActivity.screenStack.push("mode screen");
  }
}
