package jtable.basic;

/**
 * A mark a column draws on its cells, such as a tick dot.
 */
public interface CellDecoration {
}
