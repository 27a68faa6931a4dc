/*
 * Applies the 20 second option the same way: sets the starting count to 20, caps a larger
 * countdown at 20, selects only the 20 button, closes both menus and saves the choice.
 */
package com.weltedor.bacteriald;

import android.view.View;

final class Time20Listener implements View.OnClickListener
{
	final BacteriaGameView host;
	  Time20Listener(BacteriaGameView host){this.host = host;}
	  public final void onClick(View v) 
	  {
		if(host.soundOn)
		{
			  SoundManager.play(SoundManager.SOUND_1);
		}
		   host.gameEngine.startCount = 20;
			// Example: 28 left becomes 20; 15 left stays 15.
			if(host.gameEngine.countdown > host.gameEngine.startCount)
			{
				host.gameEngine.countdown = host.gameEngine.startCount;
				host.gameEngine.setCountdown(host.gameEngine.countdown);
			}
			host.time10Button.setSelectedState(false);
			host.time20Button.setSelectedState(true);
			host.time30Button.setSelectedState(false);
			host.secondaryPopup.dismiss();
			host.menuPopup.dismiss();
			
			host.activity.saveTime(20);
	   }
};
