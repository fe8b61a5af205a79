/*
 * Builds a panel from an array of primary and an array of secondary tree-node actions, and shows
 * only the components of the primary actions that report being shown. The constructor registers
 * one shared ItemChangeListener on every action, runs a first update, then creates the popup menu.
 * Each call to updateItems refreshes all actions, recounts the visible primary ones and rebuilds
 * the panel's children from scratch.
 */
package feature.configure;

import java.awt.Color;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;

import jclient.AppContext;

import veldaren.plaf.DefaultColorsFactory;
import veldaren.PanelLayout;

public abstract class ConfigTreePanel extends JPanel implements
        Configurable {
    // Private members
    private ConfigPopupMenu popupMenu;
    private final TreeNodeAction[] items;
    private final TreeNodeAction[] secondaryItems;
    private int visibleCount;

    // Sub-classes needs access
    protected TreeNodeAction[] getSecondaryItems() {
        return secondaryItems;
    }

    protected static AppContext getClient() {
        return AppContext.getInstance();
    }

    public ConfigTreePanel(
            TreeNodeAction[] items,
            TreeNodeAction[] secondaryItems) {

        setLayout(new PanelLayout(1, 1));
        this.items = items;
        this.secondaryItems = secondaryItems != null
                ? secondaryItems
                : new TreeNodeAction[0];

        ItemChangeListener listener = new ItemChangeListener(this);
        for (TreeNodeAction item : this.items) {
            item.addUpdateListener(listener);
        }
        for (TreeNodeAction item : this.secondaryItems) {
            item.addUpdateListener(listener);
        }

        // The first pass runs before any context, tree or model exists, so every action's update
        // receives three nulls here.
        updateItems(null, null, null);
        popupMenu = new ConfigPopupMenu(this, null);
    }

    public static Color getDefaultBackground() {
        return DefaultColorsFactory.getInstance().getBackgroundColor();
    }

    public static Color getTreeForeground() {
        return DefaultColorsFactory.getInstance().getForegroundColor();
    }

    public void updateItems(ConfigContext context, JTree tree, DefaultTreeModel model) {
        // First update visibility
        visibleCount = 0;
        for (TreeNodeAction item : this.items) {
            // Only primary actions are counted: if three items return true, false, true,
            // visibleCount is 2.
            visibleCount += item.update(context, tree, model) ? 1 : 0;
        }
        for (TreeNodeAction item : this.secondaryItems) {
            item.update(context, tree, model);
        }

        // Children are cleared first so repeated updates never add a component twice; with no
        // visible items the panel stays empty.
        this.removeAll();
        if (visibleCount <= 0) {
            return;
        }

        // Then add the components of the items that are shown
        for (TreeNodeAction item : this.items) {
            if (!item.isShown()) {
                continue;
            }
            add(item.getComponent());
        }
    }

    public JPanel asPanel() {
        return this;
    }

    public JPopupMenu getPopupMenu() {
        return popupMenu;
    }

    // Accessors for the panel's helper classes
    static TreeNodeAction[] getItems(ConfigTreePanel panel) {
        return panel.items;
    }

    static int getVisibleCount(ConfigTreePanel panel) {
        return panel.visibleCount;
    }
}
