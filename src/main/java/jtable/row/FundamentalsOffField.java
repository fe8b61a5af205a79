package jtable.row;

import jclient.ColumnRow;
import jclient.SelectableField;

/**
 * Switches the fundamentals columns of a row off.
 */
class FundamentalsOffField extends SelectableField {

    public void accept(ColumnRow row) {
        // FundamentalsOnField undoes this through the matching enableFundamentalsColumns call.
        row.disableFundamentalsColumns();
    }
}
