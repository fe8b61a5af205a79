package feature.configure.panels.generic;

import java.util.HashSet;
import java.util.Set;

import javax.swing.JTree;
import javax.swing.text.Document;

import feature.configure.ConfigTreeModel;
import feature.configure.plugins.generic.ConfigurationNode;
import feature.selector.FeatureManager;

import jclient.AppContext;

/**
 * The configuration window's tree panel that remembers the keys of the expanded nodes and the key
 * of the selected node, so the tree can be shown again as the user left it.
 */
public class ConfigTreePanel extends TreePanel {

    private static ConfigTreePanel instance;

    /**
     * Keys, not tree paths, are kept, so the state can be matched to nodes again.
     */
    private final Set<String> expandedKeys = new HashSet<String>();
    private String selectedKey;

    public ConfigTreePanel(ConfigurationNode root, ConfigTreeModel model, Document filterModel) {
        super(root, model, filterModel);
        // Each new tree panel replaces the previous one as the shared instance.
        instance = this;
    }

    /** The tree panel made last, or null before one is made. */
    public static ConfigTreePanel getInstance() {
        return instance;
    }

    /** The feature manager whose selections the tree's feature nodes edit. */
    public FeatureManager getFeatureManager() {
        return AppContext.getInstance().getFeatureManager();
    }

    public String getSelectedKey() {
        return selectedKey;
    }

    public boolean isExpanded(String key) {
        return expandedKeys.contains(key);
    }

    /**
     * These static accessors let classes of this package reach the panel's private state.
     */
    static Set<String> getExpandedKeys(ConfigTreePanel panel) {
        return panel.expandedKeys;
    }

    static Object getRootNode(ConfigTreePanel panel) {
        // Reads the root from the given panel's model, not from the shared instance.
        return panel.getModel().getRoot();
    }

    static JTree getTree(ConfigTreePanel panel) {
        return panel.getTree();
    }

    static void setSelectedKey(ConfigTreePanel panel, String key) {
        panel.selectedKey = key;
    }
}
