package com.weltedor.bacteriabd;

/**
 * Created by the main menu; nothing uses its members.
 */
final class InfoPanel
{
	InfoPanel(MainView m)
	{}
}
