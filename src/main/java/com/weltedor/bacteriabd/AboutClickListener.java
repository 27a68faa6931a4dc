/*
 * Shows an about dialog for the main screen's about button: after the optional click sound it
 * appends the installed package's version name to the message, then shows an AlertDialog titled
 * with the app name, with an OK button handled by AboutOkListener.
 */
package com.weltedor.bacteriabd;

import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;

final class AboutClickListener implements View.OnClickListener
{
	final MainView owner;
	
	AboutClickListener(MainView m)
	{owner = m;}
	
	@Override
	public final void onClick(View v)
	{
		if(owner.soundOn) MainView.soundManager.playSound(SoundManager.SOUND_INDEX_1);
		
		String message = "Version : ";
		PackageInfo pinfo;
		try 
		{
			pinfo = owner.activity.getApplicationContext().getPackageManager().getPackageInfo(owner.activity.getApplicationContext().getPackageName(), 0);
			message += pinfo.versionName;
	    } 
		catch (PackageManager.NameNotFoundException e1) 
		{
		}
			
		AlertDialog.Builder builder = new AlertDialog.Builder(owner.activity);
        builder.setTitle(owner.getResources().getString(StringRes.appName));
        builder.setIcon(DrawableRes.appIcon);
        builder.setMessage(message);
        builder.setNeutralButton("OK", new AboutOkListener(this));
        builder.show();
	}
}
