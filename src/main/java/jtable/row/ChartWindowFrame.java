package jtable.row;

/**
 * A chart window that data are loaded for; the loaded data keep it as their owner.
 */
public interface ChartWindowFrame {
}
