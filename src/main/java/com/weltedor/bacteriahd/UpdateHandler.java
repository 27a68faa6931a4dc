package com.weltedor.bacteriahd;

import android.os.Handler;
import android.os.Message;

/**
 * Any message shows the ad once; queued what-0 duplicates collapse into this call.
 */
public final class UpdateHandler extends Handler
{
	final GameScreen owner;
	
	public UpdateHandler(GameScreen screen)
	{
		//screen that receives the callback
		owner=screen;
	}
	
	//clear pending messages and forward to the screen
	public final void handleMessage(Message msg)
	{
		removeMessages(0);
		owner.showAd();
	}
}
