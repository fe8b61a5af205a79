package norveza;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Binds the column set to the click trader settings again whenever they change.
 */
class ClickTraderConfigListener implements ChangeListener {
    private final ClickTraderConfig config;

    ClickTraderConfigListener(ClickTraderConfig config) {
        this.config = config;
    }

    public void stateChanged(ChangeEvent e) {
        // Skipped while the config has no column set. Otherwise the set is bound again on every
        // change.
        if (config.getClickTraderColumns() != null) {
            config.getClickTraderColumns().attach(config);
        }
    }
}
