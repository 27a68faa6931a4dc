package com.weltedor.bacteriawd;

import android.view.View;

/**
 * Listener of the menu's fourth button, which is never added.
 */
final class ThirdListener implements View.OnClickListener {
	ThirdListener(MainMenuView wrapper) {
	}

	public final void onClick(View view) {
	}
}
