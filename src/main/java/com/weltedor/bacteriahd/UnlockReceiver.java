package com.weltedor.bacteriahd;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

//resumes the game once the screen is unlocked
final class UnlockReceiver extends BroadcastReceiver
{
	final ZGameActivity activity;
	
	UnlockReceiver(ZGameActivity gameActivity)
	{
		activity=gameActivity;
	}
	
	@Override
	public final void onReceive(Context context, Intent intent)
	{
		// One unlock is all it waits for.
		activity.unregisterReceiver(this);
		activity.unlockReceiver=null;
		activity.restoreState();
	}
}
