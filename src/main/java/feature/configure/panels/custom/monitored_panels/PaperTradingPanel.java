package feature.configure.panels.custom.monitored_panels;

import feature.configure.panels.generic.GenericGroupPanel;

/**
 * The paper trading group of the general settings page, shown in paper trading.
 */
public class PaperTradingPanel extends GenericGroupPanel {

    /**
     * Builds an empty group; it adds no parts itself.
     */
    public PaperTradingPanel() {
        super();
    }
}
