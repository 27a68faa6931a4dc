/*
 * Flips the vibration setting, updates its button and saves it. Turning vibration on gives a 200
 * millisecond buzz through the menu panel's shared vibrator, and sound on plays a click first.
 */
package com.weltedor.bacteriald;

import android.view.View;

final class VibrationToggleListener implements View.OnClickListener
{
	final BacteriaGameView host;
	  VibrationToggleListener(BacteriaGameView host){this.host = host;}
	  public final void onClick(View v) 
	  {
		  if(host.soundOn)
		  {
			  SoundManager.play(SoundManager.SOUND_1);
		  }
			
		  host.vibrationOn = !(host.vibrationOn);
			host.vibrationButton.setSelectedState(host.vibrationOn);
			
			host.activity.saveVibrationEnabled();
			if(host.vibrationOn)
			{
				MainMenuPanel.vibrator.vibrate(200);
			}
	   }
};
