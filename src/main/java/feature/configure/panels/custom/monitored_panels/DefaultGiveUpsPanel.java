package feature.configure.panels.custom.monitored_panels;

import feature.configure.panels.generic.GenericGroupPanel;

import jclient.AppContext;

/**
 * The default give-ups page.
 */
public class DefaultGiveUpsPanel extends GenericGroupPanel {

    public DefaultGiveUpsPanel(AppContext context) {
        super();
    }
}
