/*
 * Handles the 8 by 8 grid option: it plays a click when sound is on, shows the 8 by 8 board art
 * and closes both menu popups.
 */
package com.weltedor.bacteriald;

import android.view.View;

final class Grid8Listener implements View.OnClickListener {
		final BacteriaGameView host;
	
		Grid8Listener(BacteriaGameView host){this.host = host;}
		
		public final void onClick(View v) {
			if(host.soundOn)
			{
				  SoundManager.play(SoundManager.SOUND_1);
			}
			host.themeImage.setBackgroundResource(DrawableIds.board8); 
				host.secondaryPopup.dismiss();
				host.menuPopup.dismiss();
				
				// Mirrors the 6 by 6 option: only a real change stops the timers, rebuilds and
				// restarts.
				if(host.gameEngine.boardSize != 8)
				{
					host.gameEngine.boardSize = 8;
					host.activity.saveGridSize(8);
						host.grid6Button.setSelectedState(false);
			 			host.grid8Button.setSelectedState(true);
			 			// rebuildBoard reads the boardSize assigned above, so that assignment must
			 			// come first.
			 			host.rebuildBoard();
			 			host.gameEngine.update();
				}
				
		   }
	};
