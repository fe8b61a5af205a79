package feature.configure.panels.custom.monitored_panels;

import feature.configure.data_holders.ResolveTarget;
import feature.configure.panels.generic.GenericGroupPanel;

import feature.configure.plugins.generic.ConfigurationNode;

/**
 * The auto logoff timer group of the lock and exit page.
 */
public class AutoLogoffTimerPanel extends GenericGroupPanel {

    public AutoLogoffTimerPanel(ConfigurationNode node) {
        super();
        add(new ResolveTarget(false).getPanel());
    }
}
