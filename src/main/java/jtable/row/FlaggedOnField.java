package jtable.row;

import jclient.ColumnRow;
import jclient.SelectableField;

/**
 * Switches the flagged columns of a row on.
 */
class FlaggedOnField extends SelectableField {

    public void accept(ColumnRow row) {
        // FlaggedOffField undoes this through the matching disableFlaggedColumns call.
        row.enableFlaggedColumns();
    }
}
