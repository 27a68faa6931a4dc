/*
 * Board square view for a two-player game in which a piece is selected and then moved at most two
 * rows and columns. Touches arrive in onTouchEvent. A first tap on a current-colour piece calls
 * markReachable, which fills board.reachable and switches those cells to HIGHLIGHTED. A second tap
 * on an empty or highlighted cell writes the move into board.grid, lists it in changedCells and
 * passes control to gameModel.applyMove. setState keeps the background in step with state and
 * replays stateAnimation. setGame has to run before any touch or setState call, because both read
 * game.
 */
package com.weltedor.game2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.weltedor.common.FlipAnimation;

import com.weltedor.bacteriahd.AnimRes;
import com.weltedor.bacteriahd.DrawableRes;
import com.weltedor.bacteriahd.GameScreen;
import com.weltedor.bacteriahd.MainMenuView;
import com.weltedor.bacteriahd.SoundPlayer;

public final class Cell extends View {
	GameScreen game;
	public int row;
	public int column;
	/**
	 * Copied from Config.scale when the view is built; it only sizes the flip pivots below.
	 */
	double density = Config.scale;
	public boolean highlighted = false;

	public Cell(Context context) {
		super(context);
		setFocusable(true);
		setFocusableInTouchMode(true);
		active = false;
		state = Config.EMPTY;

		highlightBitmap = BitmapLoader.loadBitmap(getResources(), DrawableRes.cell_selection);
		stateAnimation = AnimationUtils.loadAnimation(context, AnimRes.cell_state_change);
		stateAnimation.setFillAfter(true);
		// Both flips take 27 * density for their last two arguments, for example 40 when scale is
		// 1.5 after the int cast. Only the shrink carries a listener, which starts growAnimation
		// when the shrink ends.
		shrinkAnimation = new FlipAnimation(0, -90,
				(int) (27 * density), (int) (27 * density));
		shrinkAnimation.setDuration(200);
		shrinkAnimation.setFillAfter(true);
		shrinkAnimation.setAnimationListener(new CellAnimationListener(this));
		growAnimation = new FlipAnimation(-90, 0, (int) (27 * density),
				(int) (27 * density));
		growAnimation.setDuration(200);
		growAnimation.setFillAfter(true);
	}

	// Marks the empty cells within two steps as move targets and returns how many there are.
	private int markReachable(int gridX, int gridY) {
		int size;
		// reachable lists the move targets of this call only, so it is cleared first.
		game.gameModel.board.reachable.clear();

		// The scan covers a 5x5 window centred on the cell. isInBounds drops positions off the
		// board, so at corner (0,0) only the 9 positions from (0,0) to (2,2) are tested.
		for (int i = -2; i < 3; i++) {
			for (int j = -2; j < 3; j++) {
				int x = gridX + i;
				int y = gridY + j;
				if ((game.gameModel.board.isInBounds(x, y))
						&& (game.gameModel.board.grid[x][y] == Config.EMPTY)) {
					game.gameModel.board.reachable.add(new Point(x, y));
				}
			}
		}
		// With no targets, existing HIGHLIGHTED cells stay as they are and 0 is returned, which
		// makes the caller reject the selection. Otherwise every old highlight is cleared first so
		// that only this call's targets show.
		if (game.gameModel.board.reachable.size() > 0) {
			for (int i = 0; i < game.gameModel.boardSize; i++) {
				for (int j = 0; j < game.gameModel.boardSize; j++) {
					if (game.gridCells[i][j].state == Config.HIGHLIGHTED) {
						game.gridCells[i][j].setState(Config.EMPTY);
					}
				}
			}
			for (int i = 0; i < game.gameModel.board.reachable.size(); i++) {
				Point target = (Point) game.gameModel.board.reachable.get(i);
				game.gridCells[target.x][target.y]
						.setState(Config.HIGHLIGHTED);
			}
			size = game.gameModel.board.reachable.size();
		} else {
			size = 0;
		}
		return size;
	}

	Animation stateAnimation;
	public boolean active;
	public Bitmap highlightBitmap;

	FlipAnimation shrinkAnimation;
	FlipAnimation growAnimation;

	/**
	 * The fields are set directly instead of through setState, so no animation plays and game is
	 * not read; setGame relies on this.
	 */
	final public void reset() {
		this.state = Config.EMPTY;
		this.highlighted = false;
		this.active = false;
		this.setBackgroundResource(0);
		this.setAnimation(null);

	}

	public int state;

	/**
	 * Every branch restarts stateAnimation, EMPTY included. The selection ring is always dropped,
	 * so a cell that gets a new state is no longer drawn as selected.
	 */
	final public void setState(int state) {
		this.state = state;
		if (this.state == Config.PLAYER_A) {
			this.setBackgroundDrawable(game.gameModel.firstIcon);
			this.startAnimation(stateAnimation);
		} else if (this.state == Config.PLAYER_B) {
			this.setBackgroundDrawable(game.gameModel.secondIcon);
			this.startAnimation(stateAnimation);
		} else if (this.state == Config.HIGHLIGHTED) {
			this.setBackgroundDrawable(game.gameModel.emptyIcon);
			this.startAnimation(stateAnimation);
		} else {
			this.setBackgroundResource(0);
			this.startAnimation(stateAnimation);
		}
		this.highlighted = false;
		invalidate();
	}

	final public void setPosition(int row, int column) {
		this.row = row;
		this.column = column;
	}

	final public void setGame(GameScreen game) {
		this.game = game;
		this.reset();
	}

	final public void setHighlighted(boolean highlight) {
		this.highlighted = highlight;
		invalidate();
	}

	@Override
	final protected void onDraw(Canvas canvas) {
		// Only the selection bitmap is drawn here; the piece image is the background that View
		// draws itself.
		if (highlighted)
			canvas.drawBitmap(highlightBitmap, 0, 0, null);
	}

	@Override
	final public boolean onTouchEvent(MotionEvent e) {
		boolean retVal = false;
		// Only ACTION_DOWN acts on the game. The early returns of true consume the tap without
		// calling super, and with input disabled the method returns false.
		if (game.gameModel.inputEnabled) {
			if (e.getAction() == MotionEvent.ACTION_DOWN) {
				if (game.settingsPopup.isShowing()) {
					game.settingsPopup.dismiss();
				}
				if (game.modePopup.isShowing()) {
					game.modePopup.dismiss();
				}
				// A null selectedCell means nothing is selected yet.
				if (game.gameModel.selectedCell == null) {
					// Only a piece of currentColor can start a selection; taps on other cells are
					// swallowed.
					if (this.state != game.gameModel.currentColor) {
						return true;
					}
					if (this.state == Config.EMPTY
							|| this.state == Config.HIGHLIGHTED) {
						return true;
					}
					int r = markReachable(this.row, this.column);
					if (r <= 0) {
						return true;
					}
					game.gameModel.selectedCell = this;
					this.setHighlighted(true);
					if (game.soundEnabled) {
						MainMenuView.soundManager
						.play(SoundPlayer.soundSlot3);
					}
					if (game.vibrationEnabled) {
						MainMenuView.vibrator.vibrate(50);
					}
				} else {
					// The target must be within two rows and two columns. For example, selected
					// (3,3) and tapped (5,4) give distances 2 and 1, so it is a jump.
					if (this.state == Config.EMPTY
							|| this.state == Config.HIGHLIGHTED) {
						int startr = game.gameModel.selectedCell.row;
						int startc = game.gameModel.selectedCell.column;
						int endr = this.row;
						int endc = this.column;
						int distancer = Math.abs(startr - endr);
						int distancec = Math.abs(startc - endc);
						if (distancer > 2 || distancec > 2) {
							return true;
						}
						game.gameModel.board.changedCells.clear();
						// A distance of 2 is a jump and empties the source. A distance of 1 copies
						// the piece and leaves the source. changedCells then lists the source before
						// the destination.
						if (distancer == 2 || distancec == 2) {
							game.gameModel.board.grid[game.gameModel.selectedCell.row][game.gameModel.selectedCell.column] = Config.EMPTY;
							game.gameModel.board.changedCells
									.add(new Point(
											game.gameModel.selectedCell.row,
											game.gameModel.selectedCell.column));
						}

						// The selection is cleared before applyMove, so applyMove sees no selected
						// cell.
						game.gameModel.selectedCell.setHighlighted(false);
						game.gameModel.selectedCell = null;
						game.gameModel.board.grid[endr][endc] = game.gameModel.currentColor;
						game.gameModel.board.changedCells.add(new Point(endr,
								endc));

						game.gameModel.applyMove(endr, endc);
						if (game.vibrationEnabled) {
							MainMenuView.vibrator.vibrate(50);
						}
					} else {
						// Tapping another own piece moves the selection there, and markReachable
						// replaces the old highlights. Tapping an opponent piece is ignored.
						if (this.state != game.gameModel.currentColor) {
							return true;
						}
						int r = markReachable(this.row, this.column);
						if (r <= 0) {
							return true;
						}
						game.gameModel.selectedCell.setHighlighted(false);
						game.gameModel.selectedCell = null;
						game.gameModel.selectedCell = this;
						this.setHighlighted(true);
						if (game.soundEnabled) {
							MainMenuView.soundManager
							.play(SoundPlayer.soundSlot3);
						}
						if (game.vibrationEnabled) {
							MainMenuView.vibrator.vibrate(50);
						}
					}
				}
			}
			// The result of super only matters for events that pass every check above.
			retVal = super.onTouchEvent(e);
		}
		return retVal;
	}
}
