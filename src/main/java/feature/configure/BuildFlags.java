package feature.configure;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

import feature.configure.plugins.generic.ConfigurationNode;

import jclient.AppContext;

/**
 * The configuration a configuration window shows: the root node, the tree model over it, the
 * text the tree is searched for, and the window's own settings (such as the path of the node to
 * show first).
 */
public class BuildFlags {
    /** Guard flag; stays at its default unless set. */
    public static int gate;

    private final ConfigurationNode rootNode;
    private final ConfigTreeModel model;
    private final Document filterModel = new PlainDocument();
    /**
     * A raw map. setSetting only stores strings, which lets getSetting cast back.
     */
    private final Map settings = new HashMap();

    public BuildFlags(ConfigurationNode rootNode) {
        this.rootNode = rootNode;
        // The model is made once over the fixed root; later tree changes must go through it.
        this.model = new ConfigTreeModel(rootNode);
    }

    public static AppContext getContext() {
        return AppContext.getInstance();
    }

    /** An action of the configuration that runs the listener. */
    public javax.swing.Action createAction(final java.awt.event.ActionListener listener) {
        // Each call gives a new action with no name or icon set.
        return new javax.swing.AbstractAction() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                listener.actionPerformed(e);
            }
        };
    }

    /** The configuration window's panel. */
    public ConfigurationPanel getMainPanel() {
        // The panel comes from the application's configuration support, not from this object's
        // root.
        return getContext().getConfigurationSupport().getPanel();
    }

    /** The configuration window over the dialog, made anew when it belongs to another window. */
    public javax.swing.JDialog getDialogOwnedBy(javax.swing.JDialog owner) {
        return getMainPanel().showDialog(owner);
    }

    /** The configuration window over the frame, made anew when it belongs to another window. */
    public javax.swing.JDialog getDialogOwnedByFrame(javax.swing.JFrame owner) {
        return getMainPanel().showFrame(owner);
    }

    /** How the user moves through the configuration tree. */
    public feature.configure.panels.generic.TreePanel getNavigator() {
        return getMainPanel().getTreePanel();
    }

    public ConfigurationNode getRootNode() {
        return rootNode;
    }

    public ConfigTreeModel getModel() {
        return model;
    }

    public Document getFilterModel() {
        return filterModel;
    }

    public String getSetting(String key) {
        return (String) settings.get(key);
    }

    public void setSetting(String key, String value) {
        settings.put(key, value);
    }

    /** The first node below the root (or the root) with the tag; null when there is none. */
    public ConfigurationNode getPlugin(String tag) {
        // Searches by tag, depth first in child order; the root itself counts.
        return find(rootNode, tag, false);
    }

    /** The node with the key path ("Global_Config#API"); the root for an empty path. */
    public ConfigContext getNodeByPath(String path) {
        // A null or empty path picks the root without searching.
        if (path == null || path.length() == 0) {
            return rootNode;
        }
        ConfigurationNode node = find(rootNode, path, true);
        // An unknown path also falls back to the root, unlike findNode, which returns null.
        return node != null ? node : rootNode;
    }

    /** Holds the configuration window while it is open. */
    public jclient.Configurator getDialogHolder() {
        return AppContext.getInstance().getConfigurator();
    }

    /** The path (key) of the first node with the tag, or null. */
    public String findNodePath(String tag) {
        ConfigurationNode node = getPlugin(tag);
        return node != null ? node.getKey() : null;
    }

    /** The path (key) of the first node with the tag; the tag itself when no node has it. */
    public String resolveName(String tag) {
        String path = findNodePath(tag);
        // Falls back to the tag, so a non-null tag always gives a non-null name.
        return path != null ? path : tag;
    }

    /** Same as findNode. */
    public ConfigContext getNode(String path) {
        return findNode(path);
    }

    /** The node with the path (key), or null. */
    public ConfigContext findNode(String path) {
        // Checked here because find would throw on a null name.
        return path == null ? null : find(rootNode, path, true);
    }

    private static ConfigurationNode find(ConfigurationNode node, String name, boolean byKey) {
        if (node == null) {
            return null;
        }
        // A node whose key or tag is null never matches.
        if (name.equals(byKey ? node.getKey() : node.tagName())) {
            return node;
        }
        // Pre-order: the first match in child order wins. Children that are not configuration
        // nodes are skipped with everything below them.
        for (Enumeration e = node.children(); e.hasMoreElements();) {
            Object child = e.nextElement();
            if (child instanceof ConfigurationNode) {
                ConfigurationNode found = find((ConfigurationNode) child, name, byKey);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
