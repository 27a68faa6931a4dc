package com.weltedor.bacteriald;

import android.view.View;

//!!! Asks the main activity to shut down
final class ExitMenuClickListener implements View.OnClickListener {

	final MainMenuPanel panel;

	ExitMenuClickListener(MainMenuPanel pProtoPanel) { panel = pProtoPanel; }

	@Override
	public final void onClick(View v) { panel.activity.shutdown(); }
}
