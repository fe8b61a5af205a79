package feature.configure.panels.custom.driver_panels;

import feature.configure.panels.generic.GenericGroupPanel;

import jclient.AppContext;

/**
 * The exit options group of the lock and exit page.
 */
public class ScannerLayoutNewKind extends GenericGroupPanel {

    public ScannerLayoutNewKind(AppContext context) {
        super();
    }
}
