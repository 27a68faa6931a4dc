package com.weltedor.bacteriald;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Waits for the user to unlock the screen, then resumes the game.
 */
final class UserPresentReceiver extends BroadcastReceiver {

	final ZGameActivity activity;

	UserPresentReceiver(ZGameActivity pActivity) { activity = pActivity; }

	@Override
	public final void onReceive(Context context, Intent intent) { activity.restoreState(); }
}
