/*
 * Applies the 10 second time option: sets the engine's starting count, lowers a running countdown
 * above 10 to 10, selects only the 10 button, closes both menus and saves the choice.
 */
package com.weltedor.bacteriald;

import android.view.View;

final class Time10Listener implements View.OnClickListener
{
	final BacteriaGameView host;
	  Time10Listener(BacteriaGameView host){this.host = host;}
	  public final void onClick(View v) {
		if(host.soundOn)
		{
			  SoundManager.play(SoundManager.SOUND_1);
		}
		host.gameEngine.startCount = 10;
			// Example: 25 left becomes 10; 7 left stays 7.
			if(host.gameEngine.countdown > host.gameEngine.startCount)
			{
				host.gameEngine.countdown = host.gameEngine.startCount;
				host.gameEngine.setCountdown(host.gameEngine.countdown);
			}
			
			host.time10Button.setSelectedState(true);
			host.time20Button.setSelectedState(false);
			host.time30Button.setSelectedState(false);
			host.secondaryPopup.dismiss();
			host.menuPopup.dismiss();
			
			
			host.activity.saveTime(10);
	   }
};
