package com.weltedor.bacteriawd;

/**
 * Created by the main menu, which uses none of its members.
 */
public final class InfoPanel
{
	final MainMenuView owner;

	InfoPanel(MainMenuView view) {
		owner = view;
	}
}
