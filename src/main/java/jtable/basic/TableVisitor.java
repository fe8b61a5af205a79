package jtable.basic;

import javax.swing.JTable;

/**
 * Visits the registered tables.
 */
public interface TableVisitor {

    /**
     * Called once for each registered table.
     */
    void visit(JTable table);
}
