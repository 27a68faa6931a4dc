package com.weltedor.bacteriaad;

import android.content.DialogInterface;

/**
 * "Ok" of the exit dialog: leaves the game.
 */
final class ExitListener implements DialogInterface.OnClickListener {

    final ZGameActivity activity;

    ExitListener(ZGameActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.exitGame();
    }
}
