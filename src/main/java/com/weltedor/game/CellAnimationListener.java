/*
 * Finishes a cell flip: when the flip-out animation ends, it re-applies the background for the
 * cell's current state and starts the flip-in.
 */
package com.weltedor.game;

import android.view.animation.Animation;

/**
 * Package-private; reads the cell's game, state and flipInAnimation fields directly.
 */
final class CellAnimationListener implements Animation.AnimationListener
{
    final Cell cell;

    CellAnimationListener(Cell cell)
    {
        this.cell = cell;
    }

    @Override
    public final void onAnimationEnd(Animation animation)
    {
        // Makes the same four-way choice as Cell.setState, but without pressAnimation; empty or
        // any other state clears the background.
        if (this.cell.state == Constants.sideOne)
        {
            this.cell.setBackgroundDrawable(this.cell.game.game.iconOne);
            this.cell.startAnimation(this.cell.flipInAnimation);
        }
        else if (this.cell.state == Constants.sideTwo)
        {
            this.cell. setBackgroundDrawable(this.cell.game.game.iconTwo);
            this.cell.startAnimation(this.cell.flipInAnimation);
        }
        else if (this.cell.state == Constants.cellMarked)
        {
            this.cell.setBackgroundDrawable(this.cell.game.game.iconThree);
            this.cell.startAnimation(this.cell.flipInAnimation);
        }
        else
        {
            this.cell.setBackgroundResource(0);
            this.cell.startAnimation(this.cell.flipInAnimation);
        }
    }

    /**
     * Required by AnimationListener; repeats and starts need no action.
     */
    public final void onAnimationRepeat(Animation animation)
    {

    }

    public final void onAnimationStart(Animation animation)
    {

    }

}
