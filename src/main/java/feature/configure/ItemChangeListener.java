package feature.configure;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;

/**
 * Brings the items of a tree action panel up to date after one of them ran.
 */
class ItemChangeListener implements TreeActionListener {
    private final ConfigTreePanel panel;

    ItemChangeListener(ConfigTreePanel panel) {
        this.panel = panel;
    }

    public void update(FundamentalsSubscriber node, JTree tree, DefaultTreeModel model) {
        // A node that is not a context is passed as null.
        panel.updateItems(node instanceof ConfigContext ? (ConfigContext) node : null, tree, model);
        // Items may be added or removed, so the layout is redone and the panel repainted.
        panel.revalidate();
        panel.repaint();
    }
}
