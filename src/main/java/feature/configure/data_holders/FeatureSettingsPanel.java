package feature.configure.data_holders;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import feature.selector.Feature;
import feature.selector.FeatureKey;
import feature.selector.FeatureManager;
import feature.selector.FeatureSelector;

import jtoolbar.ToolbarItem;

/**
 * The configurable items of a list (such as toolbar buttons), each with its check box. Clicking an
 * item whose feature is off asks the user to turn the feature on first.
 */
class FeatureSettingsPanel extends JPanel implements ItemSource {
    private final FeatureManager featureManager;
    private final FeatureSelector selector;
    private final ItemsModel model = new ItemsModel();
    private final JList list = new JList(model);
    /**
     * Null until setCurrent is called.
     */
    private Object current;

    FeatureSettingsPanel(FeatureManager featureManager, FeatureSelector selector, List<? extends ContractSelectionCallback> items) {
        super(new BorderLayout());
        this.featureManager = featureManager;
        this.selector = selector;
        // The items are copied into the model; later changes to the passed list are not seen.
        model.items.addAll(items);
        list.setCellRenderer(new ItemCellRenderer(this));
        list.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                int index = list.locationToIndex(e.getPoint());
                // locationToIndex gives -1 on an empty list, so the click then does nothing.
                if (index >= 0) {
                    onItemClicked(index);
                }
            }
        });
        add(new JScrollPane(list), BorderLayout.CENTER);
    }

    FeatureManager getFeatureManager() {
        return featureManager;
    }

    /** The selection the items are checked against. */
    public Object getCurrent() {
        return current;
    }

    public void setCurrent(Object current) {
        this.current = current;
        // Repaint so every row is checked again against the new selection.
        list.repaint();
    }

    /** Redraws the rows first..last. */
    void refreshRows(Object source, int first, int last) {
        // Both ends are inclusive: first 2 and last 4 redraw three rows.
        model.fireChanged(source, first, last);
    }

    /** An item whose feature is off asks to turn the feature on. */
    void onItemClicked(int index) {
        ContractSelectionCallback item = model.getElementAt(index);
        // Only toolbar items map to a feature, and only when a selector was given.
        FeatureKey key = item instanceof ToolbarItem && selector != null ? selector.featureOf((ToolbarItem) item) : null;
        Feature target = key == null ? null : featureManager.getFeature(key);
        // Items without a feature, or whose feature is already on, need no request.
        if (target != null && !target.isSelected()) {
            // The qualified name tells this menu FeatureSelector apart from the imported one.
            feature.selector.menu.FeatureSelector.request(new FeatureOkHandler(this, target, item, index), this);
        }
    }

    /** The items in their order. */
    static class ItemsModel extends AbstractListModel<ContractSelectionCallback> {
        final List<ContractSelectionCallback> items = new ArrayList<ContractSelectionCallback>();

        public int getSize() {
            return items.size();
        }

        public ContractSelectionCallback getElementAt(int index) {
            return items.get(index);
        }

        void fireChanged(Object source, int first, int last) {
            // Makes the protected fireContentsChanged reachable from the panel.
            fireContentsChanged(source, first, last);
        }
    }
}
