package elrelin;

import java.awt.Component;

import jfix.SecurityType;

/**
 * A filter model whose filters are one per filterable column: a row passes when its value in each
 * such column matches the value chosen in that column's filter, where one is chosen.
 */
public abstract class AbstractFilter extends FilterModel {

    /** The columns the rows can be filtered by. */
    protected abstract ColumnIdEnum[] getFilterableColumns();

    /** Whether the filter of the column keeps the rows that do not match; none does by default. */
    protected boolean isInverse(ColumnIdEnum column, SecurityType type) {
        return false;
    }

    /** The filter of the column. */
    protected abstract ColumnPanel createFilter(ColumnIdEnum column, SecurityType type, boolean inverse);

    /** Builds the filters of the columns and adds their components to the panel. */
    protected void addComponents(FilterPanel panel) {
        // Cleared first so a second call does not keep the filters of an earlier build next to the
        // new ones.
        m_filters.clear();
        ColumnIdEnum[] columns = getFilterableColumns();
        // A null column array builds no filters, and then every row passes accept.
        for (int i = 0; columns != null && i < columns.length; i++) {
            // No security type is known here, so the type is null for every column.
            ColumnPanel filter = createFilter(columns[i], null, isInverse(columns[i], null));
            // Only LegSelector filters are kept, because accept reads each filter's column through
            // LegSelector.
            if (!(filter instanceof LegSelector)) {
                continue;
            }
            m_filters.add(filter);
            Component comp = ((LegSelector) filter).getComponent();
            // A filter not yet initialised has no component; it still filters but is not shown in
            // the panel.
            if (comp != null) {
                panel.add(comp);
            }
        }
    }

    /** Forgets the chosen filter and the values chosen in every filter. */
    @Override
    public void reset() {
        // An empty array clears the list selection and sets the drop-down to nothing, so no value
        // stays chosen.
        super.reset();
        for (int i = 0; i < m_filters.size(); i++) {
            if (m_filters.get(i) instanceof ColumnPanel) {
                ((ColumnPanel) m_filters.get(i)).setRow(new Object[0]);
            }
        }
    }

    /**
     * Whether the row passes the filters: in every filter other than the one given, a chosen value
     * must equal the row's value in that filter's column (or differ, for an inverse filter).
     */
    public boolean accept(Contract2 contract, ColumnPanel panel) {
        // A null contract never passes.
        if (contract == null) {
            return false;
        }
        ColumnIdEnum[] columns = getFilterableColumns();
        for (int i = 0; i < m_filters.size(); i++) {
            Object filter = m_filters.get(i);
            // Passing null as the panel checks every filter.
            if (filter == panel || !(filter instanceof ColumnPanel) || !(filter instanceof LegSelector)) {
                continue;
            }
            Object chosen = ((ColumnPanel) filter).getValue();
            // A filter with nothing chosen lets every row through.
            if (chosen == null) {
                continue;
            }
            ColumnIdEnum column = ((LegSelector) filter).getColumn();
            Object value = contract.getColumnValue(column, false, true);
            // Compared as text, so a value 1.5 matches a chosen "1.5"; a row with no value never
            // matches.
            boolean match = value != null && value.toString().equals(chosen.toString());
            // A normal filter (inverse false) rejects a row that does not match; an inverse filter
            // rejects one that does.
            if (match == isInverse(column, null)) {
                return false;
            }
        }
        return true;
    }
}
