package jtable.basic;

import javax.swing.JTable;

/**
 * Applies the shared table look, such as the grid lines setting, to the registered tables.
 */
public final class TableRepaint {

    /**
     * Starts false; a table picks up the setting only when repaint is called on it.
     */
    private static boolean showGridLines;

    private TableRepaint() {
    }

    /** Shows or hides the grid lines of every registered table, and of tables registered later. */
    public static void setShowGridLines(boolean show) {
        showGridLines = show;
        // The field is stored before visiting, so each repaint reads the new value.
        TableRegistry.forEachTable(new TableVisitor() {
            public void visit(JTable table) {
                repaint(table);
            }
        });
    }

    /** Gives the table the shared look and repaints it. */
    public static void repaint(JTable table) {
        table.setShowGrid(showGridLines);
        table.repaint();
    }
}
