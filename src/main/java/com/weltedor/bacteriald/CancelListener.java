package com.weltedor.bacteriald;

import android.content.DialogInterface;

/**
 * "Cancel" of the exit dialog: the dialog closes itself and the game goes on.
 */
final class CancelListener implements DialogInterface.OnClickListener {

	final ZGameActivity activity;

	CancelListener(ZGameActivity pActivity) { activity = pActivity; }

	@Override
	public final void onClick(DialogInterface dialog, int which) { }
}
