package com.weltedor.bacteriawd;

import android.content.DialogInterface;

/**
 * Ok of the exit dialog: leaves the game through the same teardown as the menu's back item.
 */
final class ExitListener implements DialogInterface.OnClickListener {
	final ZGameActivity activity;

	ExitListener(ZGameActivity gameActivity) {
		activity = gameActivity;
	}

	public final void onClick(DialogInterface dialogInterface, int i) {
		activity.releaseGame();
	}
}
