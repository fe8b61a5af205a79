/*
 * Button action opening the client configuration dialog at this context's settings page. The node
 * is looked up under the config section by the context's settings node name, falling back to the
 * generic settings text when the context gives none. When found, the dialog is initialised and
 * shown on that page over the main frame; otherwise an error is reported.
 */
package feature.activitymonitor;

import java.awt.event.ActionEvent;

import javax.swing.JButton;

import feature.configure.ConfigContext;

import jclient.AppContext;

import jutils.StringUtils;

import trader.action.ButtonAction;
import trader.common.tag.ActionTags;
import trader.configuration.data.AbstractConfiguration;

class OpenSettingsAction extends ButtonAction {
    private final OrderManager context;

    OpenSettingsAction(OrderManager context) {
        this.context = context;
    }

    public void actionPerformed(ActionEvent e) {
        String nodeName = context.getSettingsNode();
        // A null node name means the context has no own settings node, so the generic settings
        // text is searched instead.
        if (nodeName == null) {
            nodeName = ActionTags.SETTINGS.getText();
        }
        ConfigContext configContext = AbstractConfiguration.getClientInstance().getConfigDialog()
                .findNode(ActionTags.CONFIG_SECTION.getKey(), nodeName);
        if (configContext != null) {
            AbstractConfiguration.getClientInstance().getConfigDialog().init();
            AbstractConfiguration.getClientInstance().getConfigDialog().show(configContext.getPage(), AppContext.getMainFrame());
        } else {
            // The message always names the section and generic settings text, even when a node
            // name from the context was the one searched.
            StringUtils.reportError("Can't open settings, since config node " + ActionTags.CONFIG_SECTION.getText() + "->" +
                    ActionTags.SETTINGS.getText() + " wasn't found.");
        }
    }

    @Override
    public JButton createButton() {
        // The button built by the base class gets the settings text as its tooltip.
        JButton button = super.createButton();
        button.setToolTipText(ActionTags.SETTINGS.getText());
        return button;
    }
}
