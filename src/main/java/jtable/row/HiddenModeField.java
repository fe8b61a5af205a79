package jtable.row;

import jclient.ColumnRow;
import jclient.SelectableField;

/**
 * Hides a row.
 */
class HiddenModeField extends SelectableField {

    public void accept(ColumnRow row) {
        // Only ever sets hidden; this field never shows a row again.
        row.setHidden(true);
    }
}
