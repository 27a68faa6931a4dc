/*
 * Handles the version dialog's OK button with an empty body, so the click only lets the dialog's
 * neutral button close it.
 */
package com.weltedor.bacteriawd;

import android.content.DialogInterface;

final class DialogOkListener implements DialogInterface.OnClickListener {
	final VersionDialogListener owner;

	DialogOkListener(VersionDialogListener wrapper) {
		owner = wrapper;
	}

	public final void onClick(DialogInterface dialogInterface, int i) {
	}
}
