/*
 * Click handler whose onClick does nothing; it only holds a game view reference.
 */
package com.weltedor.bacteriald;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener
{
	final BacteriaGameView host;
	  NoOpClickListener(BacteriaGameView host){this.host = host;}
	  public final void onClick(View v) {
	   }
};
