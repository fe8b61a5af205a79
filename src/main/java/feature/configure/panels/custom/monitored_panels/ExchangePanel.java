package feature.configure.panels.custom.monitored_panels;

import feature.configure.panels.generic.GenericGroupPanel;

/**
 * The exchanges page of the quick stock entry.
 */
public class ExchangePanel extends GenericGroupPanel {

    public ExchangePanel() {
        super();
    }
}
