package jtable.row;

import jclient.ColumnRow;
import jclient.SelectableField;

/**
 * Switches the issuer columns of a row off.
 */
class IssuerOffField extends SelectableField {

    public void accept(ColumnRow row) {
        // IssuerOnField undoes this through the matching enableIssuerColumns call.
        row.disableIssuerColumns();
    }
}
