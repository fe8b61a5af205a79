package belvalio;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;

import jfix.SecurityType;

import elrelin.ColumnIdEnum;
import elrelin.ColumnPanel;
import elrelin.LegSelector;

/**
 * The filter of one column of the topic chooser: a choice of the column's values, the first of
 * them (empty) letting every row pass.
 */
class TopicFilter extends ColumnPanel implements LegSelector {
    private final ColumnIdEnum column;
    private final SecurityType type;
    /**
     * Its first item is always the empty string, which lets every row pass.
     */
    private final JComboBox combo = new JComboBox();
    private final List values = new ArrayList();

    TopicFilter(ColumnIdEnum column, SecurityType type) {
        super(null, column, null, true);
        this.column = column;
        this.type = type;
        combo.addItem("");
    }

    public ColumnIdEnum getColumn() {
        return column;
    }

    public String getName() {
        return TopicChooserDlg.getTitle(column);
    }

    /** Shows the values again, keeping the chosen one when it is still there. */
    public void refresh() {
        // Kept before clearing, since removeAllItems loses the selection.
        Object chosen = combo.getSelectedItem();
        combo.removeAllItems();
        combo.addItem("");
        for (Object v : values) {
            combo.addItem(v);
        }
        // A choice no longer listed leaves the empty entry selected.
        combo.setSelectedItem(chosen);
    }

    public void beginUpdate() {
        // The combo is unchanged until endUpdate; values must be added again in between.
        values.clear();
    }

    public void addValue(Object value) {
        // Nulls and duplicates are dropped, so each value is listed once.
        if (value != null && !values.contains(value)) {
            values.add(value);
        }
    }

    public void endUpdate() {
        refresh();
    }

    /** Chooses the first of the values; none chooses the empty entry. */
    public void setRow(Object[] row) {
        combo.setSelectedItem(row == null || row.length == 0 ? "" : row[0]);
    }

    /** Presets the filter: the first of the values is chosen. */
    @Override
    public void setValues(Object[] values) {
        // Only the first value is added; the rest are ignored.
        if (values != null && values.length > 0) {
            addValue(values[0]);
            refresh();
        }
        setRow(values);
    }

    /** The value chosen; null for the empty entry. */
    @Override
    public Object getValue() {
        Object v = combo.getSelectedItem();
        return v == null || "".equals(v) ? null : v;
    }

    @Override
    public Component getComponent() {
        return combo;
    }
}
