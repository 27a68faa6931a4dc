/*
 * Handler that holds its ScoreView; it defines no message handling.
 */
package com.weltedor.board2;

import android.os.Handler;

public final class ScoreHandler extends Handler {

		final ScoreView view;

		public ScoreHandler(ScoreView view)
		{
			super();
			this.view=view;
		}
}
