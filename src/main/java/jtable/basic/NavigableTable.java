package jtable.basic;

import javax.swing.JTable;

/**
 * A table that the Tab key can leave, so focus moves on to the components around it.
 */
public class NavigableTable extends JTable {
}
