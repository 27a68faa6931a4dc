package com.weltedor.bacteriahd;

final class InfoPanel
{
	final MainMenuView owner;
	
	InfoPanel(MainMenuView value)
	{
		owner=value;
	}
}
