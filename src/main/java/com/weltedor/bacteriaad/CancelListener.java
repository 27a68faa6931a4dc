package com.weltedor.bacteriaad;

import android.content.DialogInterface;

/**
 * "Cancel" of the exit dialog: the dialog closes itself and the game goes on.
 */
final class CancelListener implements DialogInterface.OnClickListener {

    final ZGameActivity activity;

    CancelListener(ZGameActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
