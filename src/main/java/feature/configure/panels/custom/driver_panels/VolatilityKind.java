package feature.configure.panels.custom.driver_panels;

import feature.configure.panels.generic.GenericGroupPanel;

/**
 * The last group of the trading part of the general settings page.
 */
public class VolatilityKind extends GenericGroupPanel {

    public VolatilityKind() {
        super();
    }
}
