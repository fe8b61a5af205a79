package jtable.row;

import jclient.ColumnRow;
import jclient.SelectableField;

/**
 * Switches the sq columns of a row off.
 */
class SqOffField extends SelectableField {

    public void accept(ColumnRow row) {
        // SqOnField undoes this through the matching enableSqColumns call.
        row.disableSqColumns();
    }
}
