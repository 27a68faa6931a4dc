/*
 * Handles the OK button of the info dialog. Its click body is empty because an AlertDialog closes
 * itself after any button press.
 */
package com.weltedor.bacteriaad;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {

    final InfoClickListener infoListener;

    DismissDialogListener(InfoClickListener icl){
        infoListener = icl;
    }

    @Override
    public final void onClick(DialogInterface dialog,
                        int which) {

    }
}
