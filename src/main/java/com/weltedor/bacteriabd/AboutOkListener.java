/*
 * Handles the about dialog's OK button; onClick does nothing, so tapping OK just closes the
 * dialog.
 */
package com.weltedor.bacteriabd;

import android.content.DialogInterface;

final class AboutOkListener implements DialogInterface.OnClickListener
{
	final AboutClickListener owner;
	
	AboutOkListener(AboutClickListener c)
	{owner = c;}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		
	}
}
