package feature.diagnostics.tradingsummary;

import java.util.Collection;

/**
 * One level of a summary tree: the rows it finds under a parent row, the columns each row shows,
 * how rows are ordered, and the levels nested under each row.
 */
interface TableRendererHelper$INode {

    String[] getColumnNames();

    TableRendererHelper$INode[] getChildNodes();

    /** The rows of this level under the given parent row; null or empty when there are none. */
    Collection getRows(Object parent);

    Object getValue(Object row, int column);

    /**
     * Orders rows like a Comparator: negative, zero or positive.
     */
    int compare(Object row1, Object row2);
}
