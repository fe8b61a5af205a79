package feature.configure.panels.custom.monitored_panels;

import feature.configure.panels.generic.GenericGroupPanel;

/**
 * The trading group of the general settings page.
 */
public class TradingSettingsPanel extends GenericGroupPanel {

    public TradingSettingsPanel() {
        super();
    }
}
