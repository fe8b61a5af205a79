package jclient;

import feature.configure.plugins.generic.ConfigurationNode;

/**
 * Returned by {@link AppContext#getConfigurator()}.
 */
public class Configurator {

    private feature.configure.ConfigurationDialog dialog;

    public feature.configure.ConfigurationDialog getDialog() {
        return dialog;
    }

    public void setDialog(feature.configure.ConfigurationDialog dialog) {
        this.dialog = dialog;
    }

    /** Shows the configuration window over the frame at the page under the section with the text. */
    public void show(String section, String page, java.awt.Frame frame) {
        ConfigurationSupport support = AppContext.getInstance().getConfigurationSupport();
        // Here section and page are joined with "#": section path "s" and page "p" open "s#p".
        // With a null page or an unknown section, the bare path is passed on, and it may be null.
        String path = support.findPath(section);
        // A frame that is not a JFrame opens the window with no owner.
        support.openInFrame(path != null && page != null ? path + "#" + page : path,
                frame instanceof javax.swing.JFrame ? (javax.swing.JFrame) frame : null);
    }

    /**
     * An action that opens the configuration window at the page under the section, over the window
     * of the component that fired it. The context and the mode the action is offered in are not
     * needed to open the page.
     */
    public trader.action.ConfigureAction createAction(final String section, final String page, final Object context,
            final ApplicationMode mode) {
        trader.action.ConfigureAction action = new trader.action.ConfigureAction(section) {
            private static final long serialVersionUID = 1L;

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                // There is no owner when the event is null, when its source is not a component, or
                // when the component's window is not a Frame, such as a dialog.
                java.awt.Window window = e != null && e.getSource() instanceof java.awt.Component
                        ? javax.swing.SwingUtilities.getWindowAncestor((java.awt.Component) e.getSource()) : null;
                show(section, page, window instanceof java.awt.Frame ? (java.awt.Frame) window : null);
            }
        };
        return action;
    }

    /** The path of the page under the section with the key, or null when there is no such section. */
    public String findNode(String section, String page) {
        String path = AppContext.getInstance().getConfigurationSupport().findPath(section);
        // Unlike show, this joins with ConfigurationNode.keySeparator. An unknown section gives
        // null whatever the page.
        return path != null && page != null ? path + ConfigurationNode.keySeparator + page : path;
    }

    /** Opens the configuration window over the frame at the page under the section named first. */
    public void showPage(java.awt.Frame frame, String[] names) {
        StringBuilder page = new StringBuilder();
        // names[0] is the section, and the rest, joined with keySeparator, form the page: {"A",
        // "B", "C"} gives section A and page "B", separator, "C". names must hold at least one
        // element.
        for (int i = 1; i < names.length; i++) {
            if (page.length() > 0) {
                page.append(ConfigurationNode.keySeparator);
            }
            page.append(names[i]);
        }
        // With a single name the page is null, so the section's own path is opened.
        openNode(findNode(names[0], page.length() > 0 ? page.toString() : null),
                frame instanceof javax.swing.JFrame ? (javax.swing.JFrame) frame : null);
    }

    /** Opens the configuration window over the frame at the page with the path. */
    public void openNode(String path, javax.swing.JFrame frame) {
        AppContext.getInstance().getConfigurationSupport().openInFrame(path, frame);
    }

    /** Selects the node at the end of the path in the configuration window. */
    public void selectPath(javax.swing.tree.TreeNode[] path) {
        // Only a ConfigContext at the end of the path is navigated to. A null or empty path, or
        // any other last node, does nothing.
        if (path != null && path.length > 0 && path[path.length - 1] instanceof feature.configure.ConfigContext) {
            AppContext.getInstance().getConfigurationSupport().getPanel()
                    .navigateTo((feature.configure.ConfigContext) path[path.length - 1]);
        }
    }
}
