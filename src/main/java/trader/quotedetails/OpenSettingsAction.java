/*
 * Opens the quote details settings page of the client configurator, placed over the main frame,
 * and gives the action's button a tooltip naming quote details. When the configurator finds no
 * node for that key pair, nothing opens and an error naming the expected menu path is logged.
 */
package trader.quotedetails;

import feature.configure.plugins.generic.ConfigurationNode;

import java.awt.event.ActionEvent;

import javax.swing.JButton;

import jclient.AppContext;

import jutils.StringUtils;

import trader.action.ConfigureAction;
import trader.common.tag.ActionTags;
import trader.configuration.data.AbstractConfiguration;

class OpenSettingsAction extends ConfigureAction {
    @Override
	public void actionPerformed(ActionEvent e) {
        String node = AbstractConfiguration.getClientInstance().getConfigurator().findNode("Quote_Details", ConfigurationNode.SETTINGS_KEY);
        // A null node means the lookup failed, so there is nothing to open and the error is logged
        // instead.
        if (node != null) {
            AbstractConfiguration.getClientInstance().getConfigurator().openNode(node, AppContext.getMainFrame());
        } else {
            StringBuilder builder = new StringBuilder("Can't open settings, since config node ");
            builder.append(ActionTags.CONFIGURATION.getText()).append("->");
            builder.append(ActionTags.QUOTE_DETAILS.getText());
            builder.append(" wasn't found.");
            StringUtils.logError(builder.toString());
        }
    }

    @Override
	public JButton createButton() {
        JButton button = super.createButton();
        button.setToolTipText(ActionTags.QUOTE_DETAILS.getText());
        return button;
    }
}
