/*
 * Runs at the end of a tip's animation and detaches its label and icon.
 */
package com.solnefen.beachlandinghxdz.actor2;

final class TipRemover implements Runnable {

	final FloatingTip owner;

	TipRemover(FloatingTip owner) {
		this.owner = owner;
	}

	@Override
    public final void run() {
		FloatingTip tip = owner;
        tip.label.remove();
        tip.image.remove();
    }
	
}
