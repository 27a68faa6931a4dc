/*
 * A click listener whose onClick does nothing; it only stores the board passed in.
 */
package com.weltedor.bacteriawd;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener
{
    final GameBoardView board;

    NoOpClickListener( GameBoardView boardView )
	{
		board = boardView;
	}

    public final void onClick( View view )
	{

	}
}
