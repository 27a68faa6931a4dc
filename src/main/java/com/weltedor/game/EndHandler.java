/*
 * Runs 500 ms after RevealHandler has refilled the board, using the result and highlightPoints
 * that GameController.endGame prepared.
 */
package com.weltedor.game;

import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.weltedor.bacteriaad.DrawableIds;
import com.weltedor.bacteriaad.MainMenuView;
import com.weltedor.bacteriaad.SoundManager;

/**
 * Last end-of-game step. It pulses the winner's cells (both sides on a draw) and sets the
 * background to the winner's colour, or neutral on a draw. It then returns gameState to stateIdle.
 */
public final class EndHandler extends Handler
{
	final GameController controller;
	
	public EndHandler(GameController controller)
	{
		this.controller = controller;
	}
	
	@Override
	public final void handleMessage(Message msg)
	{
		removeMessages(0);
		
		// highlightPoints holds side one's cells unless side two won, and side two's cells unless
		// side one won, so a draw pulses all of them.
		for (int i = 0; i < controller.highlightPoints.size(); i++)
		{
			Point p = controller.highlightPoints.get(i);
			
			controller.activity.board[p.x][p.y].startAnimation(controller.activity.outAnimation);
		}
		
		if (controller.result == Constants.sideOne)
		{
			controller.activity.overlayImageA.setBackgroundResource(DrawableIds.BACKGROUND_SIDE_ONE);
			// overlayImageB appears only when there is a winner; startGame hides it again.
			controller.activity.overlayImageB.setVisibility(View.VISIBLE);
			// The timer is hidden only for a win. On a draw it keeps showing the 0 that endGame
			// set.
			controller.activity.leftIndicatorA.setVisibility(View.INVISIBLE);
			controller.activity.leftIndicatorB.setVisibility(View.INVISIBLE);
		}
		else if (controller.result == Constants.sideTwo)
		{
			controller.activity.overlayImageA.setBackgroundResource(DrawableIds.BACKGROUND_SIDE_TWO);
			controller.activity.overlayImageB.setVisibility(View.VISIBLE);
			controller.activity.leftIndicatorA.setVisibility(View.INVISIBLE);
			controller.activity.leftIndicatorB.setVisibility(View.INVISIBLE);
		}
		else
		{
			controller.activity.overlayImageA.setBackgroundResource(DrawableIds.BACKGROUND_NEUTRAL);
		}
		
		if (controller.activity.soundEnabled)
		{
			MainMenuView.sound.play(SoundManager.SOUND_4);
		}
		
		// Closes the busy, done, idle sequence that startGame begins.
		controller.activity.gameState = Constants.stateIdle;
	}
}
