package jclient;

import feature.configure.plugins.generic.ConfigurationNode;

/**
 * Returned by {@link AppContext#getConfigurator()}.
 */
public class Configurator {

    private java.awt.Window dialog;

    public java.awt.Window getDialog() {
        return dialog;
    }

    public void setDialog(java.awt.Window dialog) {
        this.dialog = dialog;
    }

    /** Shows the configuration window over the frame at the page under the section with the text. */
    public void show(String section, String page, java.awt.Frame frame) {
        ConfigurationSupport support = AppContext.getInstance().getConfigurationSupport();
        String path = support.findPath(section);
        support.openInFrame(path != null && page != null ? path + "#" + page : path,
                frame instanceof javax.swing.JFrame ? (javax.swing.JFrame) frame : null);
    }

    /** The path of the page under the section with the key, or null when there is no such section. */
    public String findNode(String section, String page) {
        String path = AppContext.getInstance().getConfigurationSupport().findPath(section);
        return path != null && page != null ? path + ConfigurationNode.keySeparator + page : path;
    }

    /** Opens the configuration window over the frame at the page with the path. */
    public void openNode(String path, javax.swing.JFrame frame) {
        AppContext.getInstance().getConfigurationSupport().openInFrame(path, frame);
    }

    /** Selects the node at the end of the path in the configuration window. */
    public void selectPath(javax.swing.tree.TreeNode[] path) {
        if (path != null && path.length > 0 && path[path.length - 1] instanceof feature.configure.ConfigContext) {
            AppContext.getInstance().getConfigurationSupport().getPanel()
                    .navigateTo((feature.configure.ConfigContext) path[path.length - 1]);
        }
    }
}
