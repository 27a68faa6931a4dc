package com.weltedor.bacteriawd;

import android.content.DialogInterface;

/**
 * Cancel of the exit dialog: the game goes on; the dialog dismisses itself.
 */
final class CancelListener implements DialogInterface.OnClickListener {
	CancelListener(ZGameActivity gameActivity) {
	}

	public final void onClick(DialogInterface dialogInterface, int i) {
	}
}
