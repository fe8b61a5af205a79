package jclient;

import javax.swing.JDialog;
import javax.swing.JFrame;

import feature.configure.BuildFlags;
import feature.configure.ConfigurationCommand;
import feature.configure.ConfigurationDialog;
import feature.configure.ConfigurationPanel;
import feature.configure.plugins.custom.ConfigurationRootPlugin;
import feature.configure.plugins.generic.ConfigurationNode;

/**
 * Returned by {@link AppContext#getConfigurationSupport()}: the session's configuration window,
 * built on first use, and the paths of its pages (a page's path is its node key, such as
 * "Configuration#Hotkeys").
 */
public class ConfigurationSupport {
    private BuildFlags configuration;
    private ConfigurationPanel panel;
    private ConfigurationDialog dialog;

    /** The configuration window shown last, or null. */
    public ConfigurationDialog getDialog() {
        return dialog;
    }

    /** The configuration window's panel, with the configuration tree built. */
    public synchronized ConfigurationPanel getPanel() {
        // Built once under this lock. configuration is set here as well, so every method that
        // reads it calls getPanel first.
        if (panel == null) {
            ConfigurationRootPlugin root = new ConfigurationRootPlugin(null);
            // the nodes inherit the root's rules; a node without rules is never applied or reset
            root.setRules(page -> true);
            configuration = new BuildFlags(root);
            // The nodes are built over the model of the flags, so the flags are made before this
            // step.
            root.rebuildFor(configuration.getModel());
            panel = new ConfigurationPanel(configuration);
            // Published to the session, so ConfigManager.findDefaultPlugin can find the tree.
            AppContext.getInstance().setBuildFlags(configuration);
        }
        return panel;
    }

    /** The path of the page with the tag or key, or null when there is none. */
    public String findPath(Object key) {
        getPanel();
        // Keys are matched as text: a key that is not a string is looked up by String.valueOf.
        ConfigurationNode node = key == null ? null : configuration.getPlugin(String.valueOf(key));
        return node != null ? node.getKey() : null;
    }

    /** The path of the page with the tag; the root's path when there is none. */
    public String pathFor(String tag) {
        String path = findPath(tag);
        // A null tag also gives the root's path.
        return path != null ? path : configuration.getRootNode().getKey();
    }

    /**
     * The page below the page with the key (or tag) whose title, name or tag is the title; null
     * when there is none.
     */
    public feature.configure.ConfigContext findChild(String parentKey, String title) {
        getPanel();
        ConfigurationNode parent = parentKey == null ? null : configuration.getPlugin(parentKey);
        // When no plugin has the tag, the key is looked up as a node key instead.
        if (parent == null && configuration.findNode(parentKey) instanceof ConfigurationNode) {
            parent = (ConfigurationNode) configuration.findNode(parentKey);
        }
        if (parent == null || title == null) {
            return null;
        }
        // Only direct children are searched, in order; the first whose title, name or tag equals
        // the title is returned.
        for (int i = 0; i < parent.getChildCount(); i++) {
            Object child = parent.getChildAt(i);
            if (child instanceof ConfigurationNode) {
                ConfigurationNode node = (ConfigurationNode) child;
                if (title.equals(node.getTitle()) || title.equals(node.getName()) || title.equals(node.tagName())) {
                    return node;
                }
            }
        }
        return null;
    }

    /** The actions that the configuration window's pages share. */
    public Actions getActions() {
        return actions;
    }

    /**
     * One set of actions per support object, shared by all pages.
     */
    private final Actions actions = new Actions();

    /** The shared actions of the pages: close hides the configuration window shown last. */
    public class Actions {
        private final javax.swing.Action closeAction = new javax.swing.AbstractAction("Close") {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                // Does nothing before any window was shown; the window is hidden, not disposed.
                if (dialog != null) {
                    dialog.setVisible(false);
                }
            }
        };

        public javax.swing.Action getCloseAction() {
            return closeAction;
        }
    }

    /** The same as openInFrame. */
    public void open(String path, JFrame frame) {
        openInFrame(path, frame);
    }

    /** Shows the configuration window over the frame, at the page of the path. */
    public void openInFrame(String path, JFrame frame) {
        ConfigurationPanel p = getPanel();
        show(p.showFrame(frame), p, path);
    }

    /** Shows the configuration window over the dialog, at the page of the path, then runs the command. */
    public void openInDialog(String path, JDialog dialog, ConfigurationCommand command) {
        ConfigurationPanel p = getPanel();
        // Set before the window shows, so the panel already holds the command when it opens.
        p.setPendingCommand(command);
        show(p.showDialog(dialog), p, path);
    }

    private void show(ConfigurationDialog window, ConfigurationPanel p, String path) {
        // When no window is made, nothing is recorded and the previous dialog stays current.
        if (window == null) {
            return;
        }
        // The window is recorded here and in the session before it shows, so the close action and
        // the session both see it.
        dialog = window;
        AppContext.getInstance().getConfigurator().setDialog(window);
        AppContext.getInstance().setConfigDialog(window);
        window.setVisible(true);
        // The page is chosen only after the window is visible.
        p.navigateTo(configuration.getNodeByPath(path));
    }
}
