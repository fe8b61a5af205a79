package jtable.basic;

import java.util.ArrayList;

/**
 * Rows of a table in display order.
 */
public class ColumnRowList extends ArrayList implements RowList {
}
