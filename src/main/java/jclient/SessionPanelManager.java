package jclient;

import java.awt.Component;

import feature.configure.ConfigContext;
import feature.configure.ConfigurationDialog;
import feature.configure.plugins.generic.ConfigurationNode;

import jutils.StringUtils;

/**
 * Returned by {@link AppContext#getPanelManager()}: opens the settings panels of the session's
 * configuration dialog by the tag of their node.
 */
public class SessionPanelManager {

    private final AppContext context;

    SessionPanelManager(AppContext context) {
        this.context = context;
    }

    /**
     * Shows the configuration dialog over the owner at the node with the tag; an error is reported
     * when the dialog or the node is not there.
     */
    public void showPanel(String tag, Component owner) {
        ConfigurationDialog dialog = context.getConfigDialog();
        ConfigContext page = null;
        if (dialog != null) {
            // The search starts from the root node's tag; a root of another type finds no node.
            Object root = dialog.getTreePanel().getModel().getRoot();
            if (root instanceof ConfigurationNode) {
                page = dialog.findNode(((ConfigurationNode) root).tagName(), tag);
            }
        }
        // A missing dialog also ends here, so the dialog below is never null.
        if (page == null) {
            StringUtils.reportError("Can't open settings, since config node " + tag + " wasn't found.");
            return;
        }
        // The dialog is set up on every call before it is shown.
        dialog.init();
        dialog.show(page.getPage(), owner);
    }
}
