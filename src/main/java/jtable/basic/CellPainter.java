package jtable.basic;

/**
 * What a column hands out to paint extras over its cells, such as a tick dot.
 */
public interface CellPainter {
}
