package jclient.action.ui2menu;

import jclient.AppContext;

/**
 * A listener of a menu that is bound to the session it serves; the menu binds it again each
 * time it is refreshed.
 */
abstract class TickBase {
    private AppContext context;

    void bind(AppContext context) {
        this.context = context;
    }

    /**
     * Null until the first bind; each bind replaces the session.
     */
    AppContext getContext() {
        return context;
    }
}
