/*
 * Shows an info dialog with the app's version when the info button is clicked, playing the click
 * sound first if the menu's sound is on.
 */
package com.weltedor.bacteriaad;

import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;

final class InfoClickListener implements View.OnClickListener {

    final MainMenuView mainView;

    InfoClickListener(MainMenuView mmv){
        mainView = mmv;
    }

    @Override
    public final void onClick(View v) {
        if (mainView.soundOn)
            SoundManager.play(SoundManager.SOUND_1);
        String message = "Version : ";
        try {
            // Queries the app's own package with flags 0, which is enough for versionName. On
            // NameNotFoundException the catch leaves message as the bare prefix.
            PackageInfo packageInfo = mainView.activity.getApplicationContext().getPackageManager().getPackageInfo(mainView.activity.getApplicationContext().getPackageName(), 0);
            message = message + packageInfo.versionName;
        }
        catch (PackageManager.NameNotFoundException e)
        {
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(mainView.activity);
        dialog.setTitle(mainView.getResources().getString(StringRes.infoTitle));
        dialog.setIcon(DrawableIds.infoIcon);
        dialog.setMessage(message);
        // The OK listener's click does nothing, so the dialog closes on its own.
        dialog.setNeutralButton("OK", new DismissDialogListener(this));
        dialog.show();
    }

}
