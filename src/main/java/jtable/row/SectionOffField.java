package jtable.row;

import jclient.ColumnRow;
import jclient.SelectableField;

/**
 * Switches the section columns of a row off.
 */
class SectionOffField extends SelectableField {

    public void accept(ColumnRow row) {
        // SectionOnField undoes this through the matching enableSectionColumns call.
        row.disableSectionColumns();
    }
}
