/*
 * Handles the version dialog's OK button with an empty body, because an AlertDialog button press
 * dismisses the dialog by itself.
 */
package com.weltedor.bacteriald;

import android.content.DialogInterface;

    final class VersionDialogOkListener implements DialogInterface.OnClickListener {

        final VersionInfoClickListener parent;

        VersionDialogOkListener(VersionInfoClickListener pParent) {	parent = pParent; }//end constructor

        @Override
        public final void onClick(DialogInterface dialog, int which) { }//end onClick

    }//end VersionDialogOkListener
