package com.weltedor.bacteriaad;

/**
 * Created by the main menu and not used further.
 */
public final class InfoPanel {

    InfoPanel(MainMenuView mmv){
    }

}
