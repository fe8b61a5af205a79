/*
 * Opens the configuration dialog at the Analyst Actions node of the settings section. It looks the
 * node up by section key and node id and logs a warning instead of opening when no node is found.
 */
package feature.analystaction;

import feature.configure.ConfigContext;
import feature.configure.plugins.generic.ConfigurationNode;

import java.awt.event.ActionEvent;

import javax.swing.JButton;

import jclient.AppContext;

import jutils.StringUtils;

import trader.action.ConfigureAction;
import trader.common.tag.ActionTags;
import trader.configuration.data.AbstractConfiguration;

class AnalystActionSettingsAction extends ConfigureAction
{
    private final AnalystActionHost actionHost;

    AnalystActionSettingsAction(AnalystActionHost actionHost)
    {
        this.actionHost = actionHost;
    }

    public void actionPerformed(ActionEvent e)
    {
        int count = AnalystActionService.changeCount;
        ConfigContext configContext = AbstractConfiguration.getInstance().configDialog().findNode(ActionTags.SETTINGS_SECTION.key(), ConfigurationNode.ANALYST_ACTIONS);
        // A missing node (a null ConfigContext) is logged with the section and node titles, and
        // the dialog is left closed.
        if(count != 0 || configContext == null)
        {
            StringBuilder sb = new StringBuilder();
            sb.append("Can't open settings, since config node ");
            sb.append(ActionTags.SETTINGS_SECTION.text()).append("->").append(ActionTags.ANALYST_ACTIONS.text());
            sb.append(" wasn't found.");
            StringUtils.logWarning(sb.toString());
            return;
        } else
        {
            // The dialog is reset before being opened at the found node, with the main frame as
            // its parent.
            AbstractConfiguration.getInstance().configDialog().reset();
            AbstractConfiguration.getInstance().configDialog().open(configContext.getNode(), AppContext.getMainFrame());
            return;
        }
    }

    @Override
    public JButton createButton()
    {
        JButton button = super.createButton();
        // The tooltip reuses the Analyst Actions tag text.
        button.setToolTipText(ActionTags.ANALYST_ACTIONS.text());
        return button;
    }
}
