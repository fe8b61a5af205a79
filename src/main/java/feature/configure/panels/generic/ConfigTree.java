package feature.configure.panels.generic;

import javax.swing.JTree;
import javax.swing.tree.TreeModel;

import feature.configure.ConfigTreeModel;

/**
 * The tree of configuration nodes; its model is a ConfigTreeModel.
 */
public class ConfigTree extends JTree {

    public ConfigTree(ConfigTreeModel model) {
        super(model);
        // Root shown with handles, so top-level nodes can be collapsed.
        setRootVisible(true);
        setShowsRootHandles(true);
    }

    @Override
    public ConfigTreeModel getModel() {
        TreeModel model = super.getModel();
        // Null when another kind of model was set; callers must check.
        return model instanceof ConfigTreeModel ? (ConfigTreeModel) model : null;
    }
}
