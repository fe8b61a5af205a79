package feature.configure.panels.custom.driver_panels;

import feature.configure.panels.generic.GenericGroupPanel;

/**
 * The general settings group of the general settings page.
 */
public class FundamentalsScannerKind extends GenericGroupPanel {

    public FundamentalsScannerKind() {
        super();
    }
}
