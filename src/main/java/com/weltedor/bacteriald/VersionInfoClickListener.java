/*
 * Shows the app version in an AlertDialog: it plays the click sound when the menu's soundEnabled
 * is set, reads the versionName of this app's own package through PackageManager, and displays it
 * with a title, an icon and an OK button.
 */
package com.weltedor.bacteriald;

import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;

//!!! Open a window stating the current version
final class VersionInfoClickListener implements View.OnClickListener {

	final MainMenuPanel controller;

	VersionInfoClickListener(MainMenuPanel theView) { controller = theView; }//end constructor

	@Override
	public final void onClick(View view) {

		if (controller.soundEnabled) SoundManager.play(SoundManager.SOUND_1);

		String lMessage = "Version : ";
		// If the lookup throws NameNotFoundException, the exception is swallowed and the message
		// is just the prefix.
		try {
            PackageInfo pi = controller.activity.getApplicationContext().getPackageManager().getPackageInfo(controller.activity.getApplicationContext().getPackageName(), 0);
            lMessage += pi.versionName;
        }
		catch (PackageManager.NameNotFoundException e) {}

		AlertDialog.Builder alert = new AlertDialog.Builder(controller.activity);
		alert.setTitle(controller.getResources().getString(StringIds.version_title));
		alert.setIcon(DrawableIds.version_icon);
		alert.setMessage(lMessage);
		alert.setNeutralButton("OK", new VersionDialogOkListener(this));
		alert.show();

	}//end onClick

}//end VersionInfoClickListener
