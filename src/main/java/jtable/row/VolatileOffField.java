package jtable.row;

import jclient.ColumnRow;
import jclient.SelectableField;

/**
 * Switches the volatile columns of a row off.
 */
class VolatileOffField extends SelectableField {

    public void accept(ColumnRow row) {
        // VolatileOnField undoes this through the matching enableVolatileColumns call.
        row.disableVolatileColumns();
    }
}
