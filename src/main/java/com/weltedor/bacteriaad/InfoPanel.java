package com.weltedor.bacteriaad;

/**
 * Created by the main menu and not used further.
 */
public final class InfoPanel {

    final MainMenuView mainView;

    InfoPanel(MainMenuView mmv){
        mainView = mmv;
    }

}
