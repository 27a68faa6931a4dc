package com.weltedor.bacteriawd;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Resumes the game once the user unlocks the screen.
 */
final class UnlockReceiver extends BroadcastReceiver {
	final ZGameActivity activity;

	UnlockReceiver(ZGameActivity gameActivity) {
		activity = gameActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.resumeGame();
	}
}
