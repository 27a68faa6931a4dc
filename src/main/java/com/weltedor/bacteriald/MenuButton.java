package com.weltedor.bacteriald;

/**
 * Created by the main menu, which uses none of its members.
 */
public final class MenuButton {

	MenuButton(MainMenuPanel panel) { }
}
