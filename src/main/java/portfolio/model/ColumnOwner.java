package portfolio.model;

import jclient.AppContext;
import jclient.SessionAccountSettings;
import jclient.SessionController;

/**
 * The session parts the model's currency lookups use: its account settings and its controller.
 */
class ColumnOwner {

    private ColumnOwner() {
    }

    static SessionAccountSettings getAccountSettings() {
        // Both lookups go through the session singleton on each call rather than keeping a
        // reference.
        return AppContext.getInstance().getAccountSettings();
    }

    static SessionController getController() {
        return AppContext.getInstance().getController();
    }
}
