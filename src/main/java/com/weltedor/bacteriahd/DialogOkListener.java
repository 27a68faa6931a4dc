/*
 * Handles the version dialog's OK button; its body is empty, so pressing it only closes the
 * dialog.
 */
package com.weltedor.bacteriahd;

import android.content.DialogInterface;

final class DialogOkListener implements DialogInterface.OnClickListener
{
	final VersionInfoListener owner;
	
	DialogOkListener(VersionInfoListener listener)
	{
		owner=listener;
	}
	
	public final void onClick(DialogInterface dialog, int which)
	{			
	}
}
