/*
 * Takes an EffectActor's window off its stage; it runs as the last step of that actor's animation.
 */
package com.solnefen.beachlandinghxdz.widget;

final class PopupRemover implements Runnable
{
	final EffectActor popup;
	PopupRemover(EffectActor c)
	{
		popup = c;
	}
	@Override
	public final void run()
	{
		popup.window.remove();
	}
}
