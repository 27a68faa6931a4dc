package com.weltedor.bacteriawd;

/**
 * Created by the main menu and not used further.
 */
public final class InfoPanel
{
	InfoPanel(MainMenuView view) {
	}
}
