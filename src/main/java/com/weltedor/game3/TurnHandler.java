/*
 * Decides what follows once the flips are shown, 400 ms after scheduleCheck. The round ends
 * through prepareScoring if no cell is EMPTY or either side has no piece left. Otherwise the turn
 * passes to the opponent, stays with the current side when only that side can move, or ends the
 * round when neither can.
 */
package com.weltedor.game3;

import android.os.Handler;
import android.os.Message;

public final class TurnHandler extends Handler 
{

    final GameController game;

    public TurnHandler(GameController appController) 
    {
        game = appController;
    }

    public void scheduleCheck() {
        // Does not clear earlier checks; handleMessage removes any that remain when the first one
        // runs.
        sendEmptyMessageDelayed(0, 400L);
    }

    @Override
    public void handleMessage(Message message) 
    {
        removeMessages(0);
        boolean hasEmpty = false;

        // The !hasEmpty test in the outer condition lets the inner break end both loops.
        for (int i = 0; i < game.boardSize && !hasEmpty; i++) 
        {
            for (int j = 0; j < game.boardSize; j++)
            {
                if (game.board.cells[i][j] == GameConfig.EMPTY) 
                {
                    hasEmpty = true;
                    break;
                }
            }
        }

        if (hasEmpty) {
            boolean hasPlayerOne = false;
            boolean hasPlayerTwo = false;

            for (int i = 0; i < game.boardSize; i++) {
                for (int j = 0; j < game.boardSize; j++) {
                    // Each break leaves only the inner loop, so the scan goes on, but the flag
                    // stays true.
                    if (game.board.cells[i][j] != GameConfig.PLAYER_ONE) {
                        continue;
                    }
                    hasPlayerOne = true;
                    break;
                }

            }

            for (int k = 0; k < game.boardSize; k++) {
                for (int l = 0; l < game.boardSize; l++) {
                    if (game.board.cells[k][l] != GameConfig.PLAYER_TWO) {
                        continue;
                    }
                    hasPlayerTwo = true;
                    break;
                }

            }

            if (hasPlayerOne && hasPlayerTwo) {
                // The opponent moves if it can, otherwise the same side moves again. If neither
                // can move, the round ends.
                if (game.canMove(-game.turn)) {
                    game.setTurn(-game.turn);
                    return;
                }
                if (game.canMove(game.turn)) {
                    game.setTurn(game.turn);
                    return;
                }
                game.prepareScoring();
            } else {
                game.prepareScoring();
                return;
            }
        } else {
            game.prepareScoring();
            return;
        }
    }
}
