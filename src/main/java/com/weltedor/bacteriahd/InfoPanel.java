/*
 * Holds no state; its constructor ignores the menu view it receives.
 */
package com.weltedor.bacteriahd;

final class InfoPanel
{
	InfoPanel(MainMenuView menuView)
	{
	}
}
