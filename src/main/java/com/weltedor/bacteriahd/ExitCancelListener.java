package com.weltedor.bacteriahd;

import android.content.DialogInterface;

//exit dialog: Cancel only closes the dialog and the game goes on
final class ExitCancelListener implements DialogInterface.OnClickListener
{
	ExitCancelListener(ZGameActivity gameActivity)
	{
	}
	
	public final void onClick(DialogInterface dialog, int which)
	{
	}
}
