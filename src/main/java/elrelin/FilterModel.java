package elrelin;

import java.util.ArrayList;
import java.util.List;

/**
 * The model of a filter panel: the items being filtered, the filters (one selector per column),
 * the filter the user chose last, and whether the panel's options are expanded.
 */
public class FilterModel {
    /**
     * Holds one selector per column; getFilter looks selectors up here by column.
     */
    protected final KeyedList m_filters = new KeyedList();
    private final List items = new ArrayList();
    private LegSelector selected;
    private boolean expanded;

    /** The items the filters apply to. */
    public List getItems() {
        return items;
    }

    public KeyedList getFilters() {
        return m_filters;
    }

    /** The filter of the column; null when the column has none. */
    public LegSelector getFilter(ColumnIdEnum column) {
        return m_filters.getByColumn(column);
    }

    /** Whether the options of the model's panel are expanded; false for no model. */
    public static boolean isExpanded(FilterModel model) {
        return model != null && model.expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /** Makes the selector the one the user chose. */
    public void select(LegSelector selector) {
        // Only one selector is chosen at a time; a new choice replaces the old.
        this.selected = selector;
    }

    /** The selector chosen last; null when none is. */
    public LegSelector getSelected() {
        return selected;
    }

    /** Forgets the choice of a selector. */
    public void reset() {
        selected = null;
    }

    private RegistrationDelegate source;
    private javax.swing.JDialog dialog;

    /**
     * A filter model over the given items (such as bond subtypes); its dialog is shown over the
     * window of the registration source.
     */
    public static FilterModel create(jclient.FilterScope scope, java.util.Set items, RegistrationDelegate source) {
        // The scope is not used; only the items and the source are kept.
        FilterModel model = new FilterModel();
        // A null set leaves the item list empty.
        if (items != null) {
            // Copied in the set's iteration order, so later changes to the set are not seen.
            model.items.addAll(items);
        }
        model.source = source;
        return model;
    }

    /** Whether the model's filter dialog is showing. */
    public boolean isVisible() {
        return dialog != null && dialog.isVisible();
    }

    /** Shows the model's filter dialog (a filter panel listing the items), or hides it. */
    public void setVisible(boolean visible) {
        // The dialog is built only on first show; later calls only show or hide it, so items added
        // afterwards are not listed.
        if (visible && dialog == null) {
            // Without a source the dialog has no owner window and is centered on the screen.
            java.awt.Window owner = source == null ? null : source.getWindow();
            dialog = new javax.swing.JDialog(owner);
            // FilterPanel.add puts the scroll pane into the panel's filter container.
            FilterPanel panel = new FilterPanel(this);
            // The list takes a snapshot of the items as they are now.
            panel.add(new javax.swing.JScrollPane(new javax.swing.JList(items.toArray())));
            dialog.getContentPane().add(panel);
            dialog.pack();
            dialog.setLocationRelativeTo(owner);
        }
        // Hiding before the first show does nothing, since no dialog exists yet.
        if (dialog != null) {
            dialog.setVisible(visible);
        }
    }
}
