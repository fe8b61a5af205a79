package jtable.row;

import jclient.ColumnRow;
import jclient.SelectableField;

/**
 * Switches the fundamentals columns of a row on.
 */
class FundamentalsOnField extends SelectableField {

    public void accept(ColumnRow row) {
        // FundamentalsOffField undoes this through the matching disableFundamentalsColumns call.
        row.enableFundamentalsColumns();
    }
}
