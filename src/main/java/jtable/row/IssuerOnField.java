package jtable.row;

import jclient.ColumnRow;
import jclient.SelectableField;

/**
 * Switches the issuer columns of a row on.
 */
class IssuerOnField extends SelectableField {

    public void accept(ColumnRow row) {
        // IssuerOffField undoes this through the matching disableIssuerColumns call.
        row.enableIssuerColumns();
    }
}
