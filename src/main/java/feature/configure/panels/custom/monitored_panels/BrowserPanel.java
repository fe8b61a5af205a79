package feature.configure.panels.custom.monitored_panels;

import feature.configure.panels.generic.GenericGroupPanel;

/**
 * The browser group of the general settings page.
 */
public class BrowserPanel extends GenericGroupPanel {

    public BrowserPanel() {
        super();
    }
}
