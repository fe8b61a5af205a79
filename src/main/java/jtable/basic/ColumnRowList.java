package jtable.basic;

import java.util.ArrayList;

import jclient.ColumnRow;

/**
 * Rows of a table in display order.
 */
public class ColumnRowList extends ArrayList<ColumnRow> implements RowList {
}
