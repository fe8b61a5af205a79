package trader.common.activity;

/**
 * The parts of an activity section a window lays out: the tabbed view, once created, and the
 * controller behind it.
 */
public class ActivitySection implements ActivityTable {
    /**
     * May be null; findTable then treats the section as having no table.
     */
    private final FormattedValueColumn controller;

    public ActivitySection(FormattedValueColumn controller) {
        this.controller = controller;
    }

    public FormattedValueColumn getController() {
        return controller;
    }

    /** The tabbed view, or null before it is created. */
    public ActivityView getView() {
        return controller.getView();
    }

    /** The height of the table header, and of a row, when the view has no table to measure. */
    private static final int DEFAULT_HEADER_HEIGHT = 20;
    private static final int DEFAULT_ROW_HEIGHT = 16;

    /**
     * Starts at 1 and is only stored; nothing here limits it to the row count.
     */
    private int visibleRowCount = 1;

    /** The orders table of the view, or null before there is one. */
    private javax.swing.JTable findTable() {
        // The instanceof test also covers a null view.
        ActivityView view = controller == null ? null : getView();
        if (!(view instanceof java.awt.Container))
            return null;
        return findTable((java.awt.Container) view);
    }

    private static javax.swing.JTable findTable(java.awt.Container container) {
        // Depth first in component order: the first JTable met is returned, even if the view holds
        // several.
        for (java.awt.Component child : container.getComponents()) {
            if (child instanceof javax.swing.JTable)
                return (javax.swing.JTable) child;
            if (child instanceof java.awt.Container) {
                javax.swing.JTable table = findTable((java.awt.Container) child);
                if (table != null)
                    return table;
            }
        }
        return null;
    }

    @Override
    public int getRowCount() {
        javax.swing.JTable table = findTable();
        // Zero until the view holds a table.
        return table == null ? 0 : table.getRowCount();
    }

    @Override
    public int getVisibleRowCount() {
        return visibleRowCount;
    }

    @Override
    public void setVisibleRowCount(int rows) {
        this.visibleRowCount = rows;
    }

    @Override
    public int getRowHeight() {
        javax.swing.JTable table = findTable();
        return table == null ? DEFAULT_ROW_HEIGHT : table.getRowHeight();
    }

    @Override
    public int calculateTableHeight(int rows) {
        // Only the header is measured, so the result is the same for any rows value; 20 when there
        // is no table or header.
        javax.swing.JTable table = findTable();
        if (table == null || table.getTableHeader() == null)
            return DEFAULT_HEADER_HEIGHT;
        return table.getTableHeader().getPreferredSize().height;
    }
}
