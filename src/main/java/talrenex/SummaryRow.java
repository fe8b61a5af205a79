package talrenex;

import jclient.ColumnRow;

/**
 * The row that sums up the rows above it in a trades table.
 */
public class SummaryRow extends ColumnRow {
}
