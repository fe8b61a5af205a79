package jcolumn;

/**
 * The component a cell is rendered into, as the cell decorators see it.
 */
public interface CellContent {
}
