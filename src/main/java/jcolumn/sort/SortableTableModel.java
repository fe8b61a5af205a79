package jcolumn.sort;

/**
 * A table model whose rows a page can sort; a page holds one and hands it to its sorter.
 */
public interface SortableTableModel {
}
