package elrelin;

import java.awt.Component;

import javax.swing.JList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * A filter shown as a list of string values in a filter panel: choosing a value makes it the
 * chosen filter of the panel's model, and the span of the chosen values is kept as the
 * selector's.
 */
class FilterListViewImpl implements LegSelector {
    private final ColumnIdEnum column;
    private FilterPanel panel;
    private JList list;
    private Component component;

    FilterListViewImpl(FilterPanel panel, ColumnIdEnum column) {
        this.panel = panel;
        this.column = column;
    }

    @Override
    public ColumnIdEnum getColumn() {
        return column;
    }

    @Override
    public String getName() {
        // A selector without a column is named by the empty string.
        return column == null ? "" : column.titleTag();
    }

    /** Shows the current values in the list. */
    @Override
    public void refresh() {
        // Before initialize there is no list, so refresh does nothing.
        if (list != null) {
            list.setListData(LegSelector.getItems(this));
        }
    }

    @Override
    public void attach(FilterPanel panel) {
        // Replaces the panel given at construction; later selections go to the new panel's model.
        this.panel = panel;
    }

    /** Builds the list of the values and the scroll pane it is shown in. */
    @Override
    public void initialize() {
        list = new JList(LegSelector.getItems(this));
        list.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                // Skips the intermediate events of a drag, so the indices are stored once per
                // final selection.
                if (e.getValueIsAdjusting()) {
                    return;
                }
                // Both indices are -1 when nothing is selected; they are stored anyway.
                LegSelector.setFirstIndex(FilterListViewImpl.this, list.getMinSelectionIndex());
                LegSelector.setLastIndex(FilterListViewImpl.this, list.getMaxSelectionIndex());
                // Only a non-empty selection makes this the model's chosen filter; clearing the
                // list leaves the earlier choice.
                if (panel != null && panel.getFilterModel() != null && !list.isSelectionEmpty()) {
                    panel.getFilterModel().select(FilterListViewImpl.this);
                }
            }
        });
        // Made after the list exists, since the pane is given this selector.
        component = new ResizableScrollPane(this, null);
    }

    @Override
    public JList getList() {
        return list;
    }

    /** The scroll pane of the list; null until initialize built it. */
    @Override
    public Component getComponent() {
        return component;
    }
}
