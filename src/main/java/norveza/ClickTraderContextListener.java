package norveza;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jclient.AppContext;

/**
 * Sets the click trader settings up again for the session when the session's context changes.
 */
class ClickTraderContextListener implements ChangeListener {
    private final AppContext context;
    private final ClickTraderConfig config;

    ClickTraderContextListener(AppContext context, ClickTraderConfig config) {
        this.context = context;
        this.config = config;
    }

    public void stateChanged(ChangeEvent e) {
        // Every change event reruns the whole setup, whatever the event carries.
        config.initialize(context);
    }
}
