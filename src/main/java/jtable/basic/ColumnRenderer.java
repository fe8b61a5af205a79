package jtable.basic;

/**
 * The renderer a column hands out for its cells, such as a tick dot renderer.
 */
public interface ColumnRenderer {
}
