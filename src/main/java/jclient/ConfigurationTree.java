package jclient;

import java.util.Enumeration;

import javax.swing.Action;

import feature.configure.ConfigTreeModel;
import feature.configure.plugins.custom.ConfigurationRootPlugin;
import feature.configure.plugins.generic.ConfigurationNode;

import ji18n.Language;

import trader.action.ConfigureAction;

/**
 * Returned by {@link AppContext#getConfigurationTree()}: the tree of the configuration nodes,
 * built on first use, and the actions that open its nodes.
 */
public class ConfigurationTree {
    private ConfigurationRootPlugin root;
    private ConfigTreeModel model;

    /** Builds the tree once. */
    public synchronized void ensureBuilt() {
        // A non-null root marks the tree as built. Root and model are only set together under this
        // lock, so later calls return at once.
        if (root != null) {
            return;
        }
        root = new ConfigurationRootPlugin(null);
        // The model must exist before the rebuild, which is handed it, so the order is root, then
        // model, then rebuild.
        model = new ConfigTreeModel(root);
        root.rebuildFor(model);
    }

    /**
     * Null until ensureBuilt has run.
     */
    public ConfigurationRootPlugin getRoot() {
        return root;
    }

    public ConfigTreeModel getModel() {
        return model;
    }

    /** The node whose full key, or else whose tag, is the key; null when none is or not built. */
    public ConfigurationNode findNode(String key) {
        return root == null || key == null ? null : find(root, key);
    }

    private static ConfigurationNode find(ConfigurationNode node, String key) {
        // Depth-first, each node before its children and the children in order. The first node
        // whose key or tag matches wins, so a tag match on an earlier branch beats a full-key
        // match deeper down.
        if (key.equals(node.getKey()) || key.equals(node.tagName())) {
            return node;
        }
        for (Enumeration en = node.children(); en.hasMoreElements();) {
            Object child = en.nextElement();
            // Children of any other type are skipped, along with everything under them.
            if (child instanceof ConfigurationNode) {
                ConfigurationNode found = find((ConfigurationNode) child, key);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * An action, named after the key, that runs the session action registered under the key; the
     * source, when given, is the source of the event passed on.
     */
    public ConfigureAction createAction(final String key, final Object source, ApplicationMode mode) {
        ConfigureAction action = AppContext.getInstance().getActions().createAction(e -> {
            // The target is looked up each time the action fires, so one registered later is still
            // found. With none registered, the event is dropped.
            Action target = AppContext.getInstance().getActions().getAction(key);
            if (target != null) {
                // The new event keeps the id and command of the original; its modifiers and time
                // are not carried over.
                target.actionPerformed(source == null ? e
                        : new java.awt.event.ActionEvent(source, e.getID(), e.getActionCommand()));
            }
        });
        action.setText(Language.getText(key));
        return action;
    }
}
