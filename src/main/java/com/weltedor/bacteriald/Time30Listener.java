/*
 * Applies the 30 second option: after a click sound when sound is on, it sets the engine's
 * starting count to 30, selects only the 30 button, closes both menus and saves the choice.
 */
package com.weltedor.bacteriald;

import android.view.View;

final class Time30Listener implements View.OnClickListener
{
	final BacteriaGameView host;
	  Time30Listener(BacteriaGameView host){this.host = host;}
	  public final void onClick(View v) 
	  {
		if(host.soundOn)
		{
			  SoundManager.play(SoundManager.SOUND_1);
		}
		  host.gameEngine.startCount = 30;
			
			host.time10Button.setSelectedState(false);
			host.time20Button.setSelectedState(false);
			host.time30Button.setSelectedState(true);
			host.secondaryPopup.dismiss();
			host.menuPopup.dismiss();
			
			host.activity.saveTime(30);
	   }
};
