package jtable.basic;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Plain label renderer for table cells; subclasses set client properties (such as
 * "noDistinctFg") that the look and feel reads when it paints the label.
 */
public class FlagHolder extends DefaultTableCellRenderer {
}
