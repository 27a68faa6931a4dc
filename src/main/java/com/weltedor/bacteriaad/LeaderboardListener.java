package com.weltedor.bacteriaad;

import android.view.View;

/**
 * Listener of the leaderboard button, which is never added to the menu.
 */
final class LeaderboardListener implements View.OnClickListener {

    final MainMenuView mainView;

    LeaderboardListener(MainMenuView mmv){
        mainView = mmv;
    }

    @Override
    public final void onClick(View paramView) {
    }

}
