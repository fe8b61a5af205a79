package jtable.row;

import jclient.ColumnRow;
import jclient.SelectableField;

/**
 * Switches the ma columns of a row off.
 */
class MaOffField extends SelectableField {

    public void accept(ColumnRow row) {
        // MaOnField undoes this through the matching enableMaColumns call.
        row.disableMaColumns();
    }
}
