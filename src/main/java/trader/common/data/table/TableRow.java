package trader.common.data.table;

import jclient.ColumnRow;

/**
 * A row of a data table: a row of one contract, order or position.
 */
public abstract class TableRow extends ColumnRow {
}
