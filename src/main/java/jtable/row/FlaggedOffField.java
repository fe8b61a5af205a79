package jtable.row;

import jclient.ColumnRow;
import jclient.SelectableField;

/**
 * Switches the flagged columns of a row off.
 */
class FlaggedOffField extends SelectableField {

    public void accept(ColumnRow row) {
        // FlaggedOnField undoes this through the matching enableFlaggedColumns call.
        row.disableFlaggedColumns();
    }
}
