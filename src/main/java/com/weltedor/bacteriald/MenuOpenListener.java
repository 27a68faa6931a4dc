package com.weltedor.bacteriald;

import android.view.View;

//!!! Asks the main activity to shut down
final class MenuOpenListener implements View.OnClickListener {

	//!!! Reference to the calling panel
	final MainMenuPanel panel;

	//!!! Instantiates the listener and sets the current panel object
	MenuOpenListener(MainMenuPanel pProtoPanel) { panel = pProtoPanel; }

	@Override
	public final void onClick(View v) {
		// Shuts down directly, with no click sound, unlike the other menu buttons.
		panel.activity.shutdown();
	}//end onClick

}//end MenuOpenListener
