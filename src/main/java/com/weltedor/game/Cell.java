/*
 * Board square view for the game screen: it holds a displayed state (side one, side two, marked or
 * empty), paints the matching icon from the bound GameBoardView, and turns touches into a two-tap
 * move. A first tap on a current-side piece marks the empty cells within two steps and becomes
 * pendingMove. A second tap on an empty or marked cell within two steps per axis writes the move
 * into board.grid and calls placeAndFlip, while a tap on another own piece moves the selection.
 * bindGame must run before setState or any touch, since both read through game.
 */
package com.weltedor.game;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.weltedor.bacteriaad.Anims;
import com.weltedor.bacteriaad.DrawableIds;
import com.weltedor.bacteriaad.GameBoardView;
import com.weltedor.bacteriaad.MainMenuView;
import com.weltedor.bacteriaad.SoundManager;
import com.weltedor.common.FlipAnimation;

// Represents a cell in the board
public final class Cell extends View
{

    double scale = Constants.scale;
    /**
     * When true, onDraw paints highlightBitmap over the background to show the pending piece.
     */
    public boolean highlighted = false;
    public boolean active = false;
    /**
     * Display state only; highlightReachable reads board.grid separately when deciding what is
     * empty.
     */
    public int state;

    public int row, column;

    GameBoardView game;

    public Bitmap highlightBitmap;

    Animation pressAnimation;
    FlipAnimation flipOutAnimation;
    FlipAnimation flipInAnimation;

    /**
     * Collects into board.history every in-bounds cell of the 5x5 square around (fromX, fromY)
     * whose grid value is cellEmpty, and returns how many it found. Old cellMarked views are reset
     * and the new ones marked only when at least one cell is found, so a piece with no moves
     * leaves the previous marks in place.
     */
    private int highlightReachable(int fromX, int fromY)
    {
        game.game.board.history.clear();

        // Offsets run from -2 to 2 on each axis; near a corner such as (0,0) only offsets 0 to 2
        // pass the bounds check, so at most 9 of the 25 positions are examined.
        for (int x = -2; x < 3; x++)
        {
            for (int y = -2; y < 3; y++)
            {
                int fx = fromX + x;
                int fy = fromY + y;

                // Check if location is within bounds
                if (game.game.board.inBounds(fx, fy))
                {
                    // Check if cell is reachable (empty)
                    if (game.game.board.grid[fx][fy] == Constants.cellEmpty)
                    {
                        // Set A reference to the point in History
                        game.game.board.history.add(new Point(fx, fy));
                    }
                }
            }
        }

        if (game.game.board.history.size() > 0)
        {
            // Clear Previous Reachable Cells
            for (int x = 0; x < game.game.size; x++)
            {
                for (int y = 0; y < game.game.size; y++)
                {
                    // Only marked views are reset; pieces of either side keep their state.
                    if (game.board[x][y].state == Constants.cellMarked)
                    {
                        game.board[x][y].setState(Constants.cellEmpty);
                    }
                }
            }
            // Highlight all Reachable Cells
            for (int c = 0; c < game.game.board.history.size(); c++)
            {
                Point p = (Point) game.game.board.history.get(c);
                game.board[p.x][p.y].setState(Constants.cellMarked);
            }
        }

        return game.game.board.history.size();
    }

    /**
     * Starts empty and inactive; game is still unset, so setState must wait for bindGame.
     */
    public Cell(final Context context)
    {
        super(context);

        this.setFocusable(true);
        this.setFocusableInTouchMode(true);

        this.active = false;
        this.state = Constants.cellEmpty;

        highlightBitmap = BitmapUtils.decodeScaled(getResources(), DrawableIds.cellHighlight);

        pressAnimation = AnimationUtils.loadAnimation(context, Anims.cellPress);
        // Fill-after keeps the press animation's final transform applied once it finishes.
        pressAnimation.setFillAfter(true);

        flipOutAnimation = new FlipAnimation(0, -90, (int)(27 * scale), (int)(27 * scale));
        flipOutAnimation.setDuration(200);
        flipOutAnimation.setFillAfter(true);
        // This listener swaps the background at the end of the flip-out and then starts
        // flipInAnimation, so the two run back to back.
        flipOutAnimation.setAnimationListener(new CellAnimationListener(this));

        flipInAnimation = new FlipAnimation(-90, 0, (int)(27 * scale), (int)(27 * scale));
        flipInAnimation.setDuration(200);
        flipInAnimation.setFillAfter(true);
    }

    /**
     * Returns the view to an empty, unhighlighted look with no background or attached animation,
     * without touching board.grid.
     */
    public final void reset()
    {
        this.state = Constants.cellEmpty;
        this.highlighted = false;
        this.active = false;
        setBackgroundResource(0);
        setAnimation(null);
    }

    /**
     * Chooses the background from the bound game's icons and plays pressAnimation for every state,
     * including empty, which clears the background; any highlight is dropped.
     */
    public final void setState(int state)
    {
        this.state = state;

        if (this.state == Constants.sideOne)
        {
            setBackgroundDrawable(this.game.game.iconOne);
            this.startAnimation(pressAnimation);
        }
        else if (this.state == Constants.sideTwo)
        {
            setBackgroundDrawable(this.game.game.iconTwo);
            this.startAnimation(pressAnimation);
        }
        else if (this.state == Constants.cellMarked)
        {
            setBackgroundDrawable(this.game.game.iconThree);
            this.startAnimation(pressAnimation);
        }
        else
        {
            setBackgroundResource(0);
            this.startAnimation(pressAnimation);
        }

        this.highlighted = false;

        invalidate();
    }

    public final void setPosition(int x, int y)
    {
        this.row = x;
        this.column = y;
    }

    public final void bindGame(GameBoardView game)
    {
        this.game = game;
        this.reset();
    }

    public final void setHighlighted(boolean highlighted)
    {
        this.highlighted = highlighted;
        invalidate();
    }

    @Override
    protected final void onDraw(Canvas canvas)
    {
        if (highlighted)
        {
            canvas.drawBitmap(highlightBitmap, 0.0f, 0.0f, null);
        }
    }

    // Touch Event Handler
    @Override
    public final boolean onTouchEvent(MotionEvent event)
    {
        // Stays false when input is disabled, so the event is neither handled nor passed to the
        // View base class.
        boolean result = false;

        if (game.game.inputEnabled)
        {
            if (event.getAction() == MotionEvent.ACTION_DOWN)
            {
                // Any touch-down first closes open popups, even if the tap is then ignored.
                if (game.gridPopup.isShowing())
                {
                    game.gridPopup.dismiss();
                }

                if (game.buttonPopup.isShowing())
                {
                    game.buttonPopup.dismiss();
                }

                if (game.game.pendingMove == null)
                {
                    // With no pending move, only a piece of the side to move can be picked.
                    if (this.state != game.game.currentSide)
                    {
                        // Ignore, not our side
                        return true;
                    }

                    if (this.state == Constants.cellEmpty || this.state == Constants.cellMarked)
                    {
                        // Ignore, cell is empty or reachable
                        return true;
                    }

                    // Selection needs at least one empty cell within two steps; the same call also
                    // refreshes the marks.
                    int neighbors = highlightReachable(this.row, this.column);

                    if (neighbors <= 0)
                    {
                        // Ignore, no reachable cells
                        return true;
                    }

                    // pendingMove holds the picked Cell until a target tap or another own piece
                    // replaces it.
                    game.game.pendingMove = this;
                    setHighlighted(true);

                    if (game.soundEnabled)
                    {
                        SoundManager.play(SoundManager.SOUND_3);
                    }

                    if (game.vibrationEnabled)
                    {
                        MainMenuView.vibrator.vibrate(50);
                    }
                }
                else
                {
                    // Check if the cell is reachable
                    if (this.state == Constants.cellEmpty || this.state == Constants.cellMarked)
                    {
                        // A target is any empty or marked cell within range; the test uses the
                        // distance, not the marks.
                        int x1 = game.game.pendingMove.row;
                        int y1 = game.game.pendingMove.column;
                        int x2 = this.row;
                        int y2 = this.column;

                        int dx = Math.abs(x1 - x2);
                        int dy = Math.abs(y1 - y2);

                        // Per-axis distance decides the move: from (3,3), a tap on (4,4) gives 1
                        // and 1, a clone; (5,4) gives 2 and 1, a jump; (6,3) gives 3 and is
                        // ignored.
                        if (dx > 2 || dy > 2)
                        {
                            // pendingCell is out of clone/jump range
                            // Ignore
                            return true;
                        }

                        // Reset Changes List
                        game.game.board.changes.clear();

                        // A jump empties the origin in the grid and records it in changes; a clone
                        // leaves the origin piece in place.
                        if (dx == 2 || dy == 2)
                        {
                            // Its a jump
                            game.game.board.grid[game.game.pendingMove.row][game.game.pendingMove.column] = Constants.cellEmpty;
                            game.game.board.changes.add(new Point(game.game.pendingMove.row, game.game.pendingMove.column));
                        }

                        // A cell is pending, unmark it
                        game.game.pendingMove.setHighlighted(false);
                        // pendingMove is cleared before placeAndFlip runs, so the next tap starts
                        // a fresh selection.
                        game.game.pendingMove = null;

                        // Change the touched cell
                        game.game.board.grid[this.row][this.column] = game.game.currentSide;
                        // The target already holds currentSide in the grid before placeAndFlip
                        // spreads from it.
                        game.game.board.changes.add(new Point(this.row, this.column));

                        // Mark and replace all neighbors
                        game.game.placeAndFlip(this.row, this.column);
                        // A completed move vibrates but plays no selection sound.
                        if (game.vibrationEnabled)
                        {
                            MainMenuView.vibrator.vibrate(50);
                        }
                    }
                    else
                    {
                        // Other State, either a player or a marked cell
                        if (this.state != game.game.currentSide)
                        {
                            // Ignore, not our side (Mismatch)
                            return true;
                        }

                        // Tapping another own piece, or the pending one again, re-selects only if
                        // it has free cells; otherwise the old selection stays.
                        int neighbors = highlightReachable(this.row, this.column);
                        if (neighbors <= 0)
                        {
                            // Ignore, no reachable cells
                            return true;
                        }

                        // Unmark the previous cell
                        game.game.pendingMove.setHighlighted(false);
                        game.game.pendingMove = null;
                        game.game.pendingMove = this;
                        setHighlighted(true);
                        if (game.soundEnabled)
                        {
                            SoundManager.play(SoundManager.SOUND_3);
                        }
                        if (game.vibrationEnabled)
                        {
                            MainMenuView.vibrator.vibrate(50);
                        }
                    }
                }
            }

            // Reached for every action when input is enabled, unless an ignore branch returned
            // true first.
            result = super.onTouchEvent(event);
        }
        return result;
    }

}
