package jclient;

/** A table cell renderer that shows the cell in a label. */
public abstract class TableLabelRenderer extends javax.swing.table.DefaultTableCellRenderer {
}
