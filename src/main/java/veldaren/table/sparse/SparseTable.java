package veldaren.table.sparse;

import javax.swing.JTable;

/**
 * The table that shows a sparse table model.
 */
public class SparseTable extends JTable {
    private static final long serialVersionUID = 1L;

    /** When set, the sparse classes skip their null checks. */
    public static boolean skipChecks;

    /** Guard flag of the aggregate cell layout; off by default. */
    public static boolean legacyFlag;
}
