/*
 * Keeps its game activity and checks the activity's paused flag on each broadcast, calling
 * resumeGame only while the flag is set.
 */
package com.weltedor.bacteriaad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Resumes a paused game once the user unlocks the screen.
 */
final class UserPresentReceiver extends BroadcastReceiver {

    final ZGameActivity activity;

    /**
     * The byte argument is ignored.
     */
    UserPresentReceiver(ZGameActivity activity, byte unused){
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (activity.paused)
            activity.resumeGame();
    }
}
