package obtator.trader.common;

import javax.swing.JTable;

/**
 * Lets the user sort a table by clicking its column headers, until destroyed.
 */
public class SortSupport implements ConditionComponent {
    private final JTable table;

    private SortSupport(JTable table) {
        this.table = table;
        // The table builds a row sorter for its model now and again whenever the model changes.
        table.setAutoCreateRowSorter(true);
    }

    public static SortSupport create(JTable table) {
        return new SortSupport(table);
    }

    @Override
    public void destroy() {
        table.setAutoCreateRowSorter(false);
        // Turning auto-create off keeps the current sorter, so the sorter is removed explicitly.
        table.setRowSorter(null);
    }
}
