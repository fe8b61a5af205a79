package jtable.row;

import jclient.ColumnRow;
import jclient.SelectableField;

/**
 * Switches the model columns of a row on.
 */
class ModelOnField extends SelectableField {

    public void accept(ColumnRow row) {
        // ModelOffField undoes this through the matching disableModelColumns call.
        row.enableModelColumns();
    }
}
