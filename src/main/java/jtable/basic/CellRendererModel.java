package jtable.basic;

import java.awt.Component;

import javax.swing.JTable;

/**
 * A table model that fills the renderer component of each of its cells.
 */
public interface CellRendererModel {

    /**
     * @param col the model column of the cell
     */
    void configureRenderer(JTable table, Component comp, int row, int col, boolean selected, boolean hasFocus);

    /**
     * The default only calls configureRenderer; implementations may override it to add steps
     * around that call.
     */
    default void applyRenderer(JTable table, Component comp, int row, int col, boolean selected, boolean hasFocus) {
        configureRenderer(table, comp, row, col, selected, hasFocus);
    }
}
