package com.weltedor.bacteriabd;

import android.content.DialogInterface;

/**
 * Cancel in the exit dialog stays in the game; the dialog closes itself.
 */
final class CancelClickListener implements DialogInterface.OnClickListener
{
	CancelClickListener(ZGameActivity a)
	{}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		
	}
}
