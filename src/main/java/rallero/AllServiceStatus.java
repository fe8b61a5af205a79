package rallero;

import java.awt.Color;

import jclient.AppContext;

/**
 * The overall state of the data services, as the title bar's service button shows it.
 */
public enum AllServiceStatus {
    ALL_GOOD(null),
    SOME_DISCONNECTED(Color.YELLOW),
    ALL_DISCONNECTED(Color.RED),
    NO_ROUTING(Color.RED);

    private final Color color;

    AllServiceStatus(Color color) {
        this.color = color;
    }

    /** The background that marks the state; null for all good. */
    public Color color() {
        return color;
    }

    /** The state of the session now: all disconnected while the session is not connected. */
    public static AllServiceStatus currentStatus() {
        AppContext app = AppContext.getInstance();
        // With no app context yet, the status counts as all good and the button stays unmarked.
        if (app == null) {
            return ALL_GOOD;
        }
        // Only ALL_GOOD or ALL_DISCONNECTED comes from here; either flag alone marks everything
        // disconnected.
        return app.isDisconnected() || !app.isConnected() ? ALL_DISCONNECTED : ALL_GOOD;
    }
}
