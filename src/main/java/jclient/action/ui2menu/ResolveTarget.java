package jclient.action.ui2menu;

/**
 * The session listener of the main menu.
 */
class ResolveTarget extends TickBase {
    final MainMenu menu;

    /**
     * Holds the menu it listens for; the session comes from bind.
     */
    ResolveTarget(MainMenu menu) {
        this.menu = menu;
    }
}
