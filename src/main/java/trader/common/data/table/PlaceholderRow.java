package trader.common.data.table;

import jclient.ColumnRow;

/**
 * A row that holds a place in a table until its data arrives; it shows no values of its own.
 */
public class PlaceholderRow extends ColumnRow {
}
