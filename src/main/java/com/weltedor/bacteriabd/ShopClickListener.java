package com.weltedor.bacteriabd;

import android.view.View;

/**
 * Its button is never added to the menu, so it has nothing to do.
 */
final class ShopClickListener implements View.OnClickListener
{
	ShopClickListener(MainView m)
	{}
	
	@Override
	public final void onClick(View v)
	{
	}
}
