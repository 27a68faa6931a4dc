/*
 * Runs a self-rescheduling one-second tick: each handled message drops pending what-0 messages
 * and, while running is true, queues a new one 1000 ms later.
 */
package com.weltedor.board2;

import android.os.Handler;
import android.os.Message;

public final class MovesHandler extends Handler {			

		final MovesView view;
		
		public boolean running=false;
		
		public MovesHandler(MovesView view)
		{
			super();
			this.view=view;
		}
		
		public final void handleMessage(final Message msg)
		{
			removeMessages(0);
			
			if (running)
			{
				removeMessages(0);
				
			sendEmptyMessageDelayed(0,1000);
			}
		}
}
