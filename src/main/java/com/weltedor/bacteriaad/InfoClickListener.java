package com.weltedor.bacteriaad;

import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;

/**
 * Shows a dialog with the installed version name.
 */
final class InfoClickListener implements View.OnClickListener {

    final MainMenuView mainView;

    InfoClickListener(MainMenuView mmv){
        mainView = mmv;
    }

    @Override
    public final void onClick(View paramView) {
        if (mainView.soundOn)
            SoundManager.play(SoundManager.SOUND_1);
        // If the package lookup fails, the message stays "Version : " with nothing appended.
        String str1 = "Version : ";
        try {
            // Flag 0 requests the basic package info, which includes versionName.
            PackageInfo localPackageInfo = mainView.activity.getApplicationContext().getPackageManager().getPackageInfo(mainView.activity.getApplicationContext().getPackageName(), 0);
            str1 = str1 + localPackageInfo.versionName;
        }
        catch (PackageManager.NameNotFoundException localNameNotFoundException)
        {
        }
        AlertDialog.Builder localBuilder = new AlertDialog.Builder(mainView.activity);
        localBuilder.setTitle(mainView.getResources().getString(StringRes.infoTitle));
        localBuilder.setIcon(DrawableIds.infoIcon);
        localBuilder.setMessage(str1);
        // AlertDialog closes itself when a button is pressed, so this listener needs no body.
        localBuilder.setNeutralButton("OK", new DismissDialogListener(this));
        localBuilder.show();
    }

}
