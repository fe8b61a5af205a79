package jtable.row;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jclient.ColumnRow;

/**
 * The rows of a table kept by their id, in the order they were added.
 */
public class ColumnRowsHolder implements Iterable<ColumnRow> {
    private final Map<String, ColumnRow> rowsById = new LinkedHashMap<>();

    /**
     * An id already kept gets the new row but keeps its first place in the order.
     */
    public void addRow(String id, ColumnRow row) {
        rowsById.put(id, row);
    }

    public ColumnRow removeRow(String id) {
        return rowsById.remove(id);
    }

    /** The row kept under the id, or null. */
    public ColumnRow getRow(String id) {
        return rowsById.get(id);
    }

    public int size() {
        return rowsById.size();
    }

    @Override
    public Iterator<ColumnRow> iterator() {
        // Rows come in the order their ids were first added; remove on this iterator takes the row
        // out of the holder.
        return rowsById.values().iterator();
    }

    /** The rows directly below the row in its tree; none when it is no tree node. */
    public static List<ColumnRow> childrenOf(ColumnRow row) {
        // A new list on each call, so callers may change it without touching the tree.
        List<ColumnRow> children = new ArrayList<>();
        TreeNode2 node = row.getTreeNode();
        if (node != null && node.hasChildren()) {
            for (TreeNode2 child : node.getChildren()) {
                children.add(child.getItem());
            }
        }
        return children;
    }
}
