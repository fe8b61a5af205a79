package feature.selector;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import feature.configure.plugins.generic.ConfigurationNode;

import jclient.AppContext;
import jclient.ConfigurationSupport;

/**
 * Shows the order presets: opens the configuration window at the order presets page.
 */
class ValueSupplier extends AbstractAction {
    /**
     * The owner is kept but the action does not use it.
     */
    final ActionRouter owner;

    ValueSupplier(ActionRouter owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        // The configuration support and the main window are both taken from the app context at the
        // time of the click.
        ConfigurationSupport support = AppContext.getInstance().getConfigurationSupport();
        support.openInFrame(support.pathFor(ConfigurationNode.orderPresets), AppContext.getMainWindow());
    }
}
