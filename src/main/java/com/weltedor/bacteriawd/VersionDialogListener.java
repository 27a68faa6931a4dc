/*
 * Shows an alert dialog with the app's version name when the main menu's version button is tapped,
 * after an optional click sound.
 */
package com.weltedor.bacteriawd;

import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;

final class VersionDialogListener implements View.OnClickListener
{
	final MainMenuView owner;

	VersionDialogListener(MainMenuView view) {
		owner = view;
	}

	public final void onClick(View view) {
		if (owner.clickSoundOn)
			SoundPlayer.playSound(SoundPlayer.soundSlot1);

		// The prefix is kept even when the package lookup below fails; the dialog then shows only
		// this prefix with no version after it.
		String message = "Version : ";

		PackageInfo pInfo;
		try {
			// Looks up this app's own package with flags 0, which returns the basic package info
			// that includes versionName.
			pInfo = owner.activity.getApplicationContext().getPackageManager().getPackageInfo(owner.activity.getApplicationContext().getPackageName(), 0);

			message += pInfo.versionName;
		}
		catch (PackageManager.NameNotFoundException e)
		{
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(owner.activity);
		builder.setTitle(owner.getResources().getString(StringRes.a));
		builder.setIcon(DrawableRes.ac);

		builder.setMessage(message);

		// The neutral button's listener has an empty body, so pressing OK just closes the dialog.
		builder.setNeutralButton("OK", new DialogOkListener(this));

		builder.show();
	}
}
