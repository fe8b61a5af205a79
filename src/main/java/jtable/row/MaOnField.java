package jtable.row;

import jclient.ColumnRow;
import jclient.SelectableField;

/**
 * Switches the ma columns of a row on.
 */
class MaOnField extends SelectableField {

    public void accept(ColumnRow row) {
        // MaOffField undoes this through the matching disableMaColumns call.
        row.enableMaColumns();
    }
}
