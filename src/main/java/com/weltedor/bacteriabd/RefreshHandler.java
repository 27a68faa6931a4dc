/*
 * On any message, removes pending messages whose what is 0 and asks the board to hide its popup.
 */
package com.weltedor.bacteriabd;

import android.os.Handler;
import android.os.Message;

public final class RefreshHandler extends Handler
{
	final BacteriaBoardLayout screen;

	public RefreshHandler(BacteriaBoardLayout b)
	{
		screen = b;
	}
	
	@Override
	public final void handleMessage(Message msg)
	{
		removeMessages(0);
		screen.hidePopup();
	}
}
