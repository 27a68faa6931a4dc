package com.weltedor.bacteriald;

import android.view.View;

final class Grid6Listener implements View.OnClickListener {
		final BacteriaGameView host;
	
		Grid6Listener(BacteriaGameView host){this.host = host;}
		
		public final void onClick(View v) {
			if(host.soundOn)
			{
				  SoundManager.play(SoundManager.SOUND_1);
			}
			host.themeImage.setBackgroundResource(DrawableIds.board6); 
				host.secondaryPopup.dismiss();
				host.menuPopup.dismiss();
				
				// Choosing the current size only closes the menus. A change stops the timers,
				// rebuilds the tile layout and starts a new game, dropping the current one.
				if(host.gameEngine.boardSize != 6)
				{
					host.gameEngine.boardSize = 6;
					host.activity.saveGridSize(6);
						host.grid6Button.setSelectedState(true);
			 			host.grid8Button.setSelectedState(false);
			 			host.rebuildBoard();
			 			host.gameEngine.update();
				}
				
		   }
	};
