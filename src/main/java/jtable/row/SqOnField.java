package jtable.row;

import jclient.ColumnRow;
import jclient.SelectableField;

/**
 * Switches the sq columns of a row on.
 */
class SqOnField extends SelectableField {

    public void accept(ColumnRow row) {
        // SqOffField undoes this through the matching disableSqColumns call.
        row.enableSqColumns();
    }
}
