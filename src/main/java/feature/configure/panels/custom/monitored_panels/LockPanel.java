package feature.configure.panels.custom.monitored_panels;

import feature.configure.panels.generic.GenericGroupPanel;

/**
 * The lock group of the lock and exit page.
 */
public class LockPanel extends GenericGroupPanel {

    /**
     * Builds an empty group; it adds no parts itself.
     */
    public LockPanel() {
        super();
    }
}
