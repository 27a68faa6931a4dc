package com.weltedor.bacteriaad;

import android.view.View;

/**
 * Listener of the leaderboard button, which is never added to the menu.
 */
final class LeaderboardListener implements View.OnClickListener {

    LeaderboardListener(MainMenuView mmv){
    }

    @Override
    public final void onClick(View v) {
    }

}
