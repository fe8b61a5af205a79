package jtable.row;

import jclient.ColumnRow;
import jclient.SelectableField;

/**
 * Switches the model columns of a row off.
 */
class ModelOffField extends SelectableField {

    public void accept(ColumnRow row) {
        // ModelOnField undoes this through the matching enableModelColumns call.
        row.disableModelColumns();
    }
}
