/*
 * Dialog button handler that ignores the dialog and the button index and calls the game activity's
 * exitGame.
 */
package com.weltedor.bacteriahd;

import android.content.DialogInterface;

//exit dialog: Ok leaves the game
final class ExitOkListener implements DialogInterface.OnClickListener
{
	final ZGameActivity activity;
	
	ExitOkListener(ZGameActivity gameActivity)
	{
		activity=gameActivity;
	}
	
	public final void onClick(DialogInterface dialog, int which)
	{
		activity.exitGame();
	}
}
