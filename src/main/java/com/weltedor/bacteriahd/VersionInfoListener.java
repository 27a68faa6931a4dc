/*
 * Shows an alert dialog titled from the versionDialogTitle string resource, with the app's
 * versionName appended to "Version : ". The version is looked up through the package manager by
 * the app's own package name. If that lookup throws NameNotFoundException, the message stays as
 * the bare prefix. The OK button uses DialogOkListener, and the dialog is built on the main menu's
 * activity.
 */
package com.weltedor.bacteriahd;

import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;

//display information about the version number
final class VersionInfoListener implements View.OnClickListener
{
	final MainMenuView owner;
	
	VersionInfoListener(MainMenuView menuView)
	{
		owner=menuView;
	}
	
	@Override
	public final void onClick(View v)
	{
		if(owner.soundEnabled)
			SoundPlayer.play(SoundPlayer.soundSlot1);

		//get version number text
		String message="Version : ";
		try
		{
			PackageInfo pi=owner.activity.getApplicationContext().getPackageManager().getPackageInfo(owner.activity.getApplicationContext().getPackageName(),0);
			message=message+pi.versionName;
		}
		catch(PackageManager.NameNotFoundException e)
		{
		}
		
		AlertDialog.Builder builder=new AlertDialog.Builder(owner.activity);
		builder.setTitle(owner.getResources().getString(StringRes.versionDialogTitle));
		builder.setIcon(DrawableRes.dialogIcon);
		builder.setMessage(message);
		builder.setNeutralButton("OK",new DialogOkListener(this));
		builder.show();
	}
}
