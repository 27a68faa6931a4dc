package com.weltedor.bacteriald;

import android.content.DialogInterface;

/**
 * "Ok" of the exit dialog: leaves the game screen.
 */
final class ExitListener implements DialogInterface.OnClickListener {

	final ZGameActivity activity;

	ExitListener(ZGameActivity pActivity) { activity = pActivity; }

	@Override
	public final void onClick(DialogInterface dialog, int which) { activity.releaseGame(); }
}
