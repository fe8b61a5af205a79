package jtable.basic;

import java.awt.Component;

import javax.swing.JTable;

/**
 * Decorates a table's cells after they were rendered; a model makes its own handler. The base
 * leaves the cells as rendered.
 */
public class PaintHandler {

    /** Called for every rendered cell component of the table. */
    public void decorate(JTable table, Component comp) {
    }
}
