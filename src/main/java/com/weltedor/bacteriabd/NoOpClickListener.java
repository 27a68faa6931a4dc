/*
 * Click listener that ignores every click; it stores the board but never reads it.
 */
package com.weltedor.bacteriabd;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {
	
	final BacteriaBoardLayout board;

	NoOpClickListener(BacteriaBoardLayout board) {
		this.board = board;
	}

	@Override
	public final void onClick(View view) {}
}
