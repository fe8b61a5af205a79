package jtable.basic;

import javax.swing.JTable;

/**
 * A plain table whose columns supply their renderers and editors.
 */
public class BasicTable extends JTable {
}
