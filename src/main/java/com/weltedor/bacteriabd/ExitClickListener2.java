package com.weltedor.bacteriabd;

import android.content.DialogInterface;

/**
 * Ok in the exit dialog leaves the game.
 */
final class ExitClickListener2 implements DialogInterface.OnClickListener
{
	final ZGameActivity owner;
	
	ExitClickListener2(ZGameActivity a)
	{owner = a;}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		owner.exitGame();
	}
}
