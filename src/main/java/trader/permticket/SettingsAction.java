/*
 * Action that opens the ticket's Settings node of the client configuration tree over the main
 * window, and logs a warning naming the expected section when that node cannot be found.
 */
package trader.permticket;

import java.awt.event.ActionEvent;

import javax.swing.JButton;

import feature.configure.plugins.generic.ConfigurationNode;

import jclient.AppContext;

import jutils.StringUtils;

import trader.action.ConfigureAction;
import trader.common.tag.ActionTags;
import trader.configuration.data.AbstractConfiguration;

/**
 * Opens the settings node of the persistent order ticket.
 */
class SettingsAction extends ConfigureAction {

    public void actionPerformed(final ActionEvent evt) {
        boolean modeFlag = PermTicketUtil.modeFlag;
        // The node is searched under the ticket's configuration key with the child name Settings;
        // a null result means it does not exist.
        final String configNodeId =
                AbstractConfiguration.getClientInstance().getConfigTree()
                        .findNode(
                                ConfigurationNode.TICKET_NODE_KEY,
                                "Settings");
        open: {
            // With the flag clear, a found node is opened and the method returns, while a null id
            // breaks out to the warning; with the flag set, nothing is opened and the warning is
            // logged.
            if (!modeFlag) {
                if (configNodeId == null) {
                    break open;
                }
                AbstractConfiguration.getClientInstance().getConfigTree()
                        .openNode(configNodeId, AppContext.getMainWindow());
            }
            if (!modeFlag) {
                return;
            }
        }
        // The message is built from the localised section and settings tags joined by an arrow.
        final StringBuilder errMsg = new StringBuilder(
                "Can't open settings, since config node ");
        errMsg.append(ActionTags.CONFIG_SECTION.getText());
        errMsg.append("->");
        errMsg.append(ActionTags.SETTINGS.getText());
        errMsg.append(" wasn't found.");
        StringUtils.warn(errMsg.toString());
    }

    @Override
    public JButton createButton() {
        // Keeps the base button and only adds the localised Settings tooltip.
        final JButton btn = super.createButton();
        btn.setToolTipText(ActionTags.SETTINGS.getText());
        return btn;
    }

}
