package jtable.row;

import jclient.ColumnRow;
import jclient.SelectableField;

/**
 * Switches the volatile columns of a row on.
 */
class VolatileOnField extends SelectableField {

    public void accept(ColumnRow row) {
        // VolatileOffField undoes this through the matching disableVolatileColumns call.
        row.enableVolatileColumns();
    }
}
