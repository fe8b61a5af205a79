package jtable.row;

import jclient.ColumnRow;
import jclient.SelectableField;

/**
 * Switches the section columns of a row on.
 */
class SectionOnField extends SelectableField {

    public void accept(ColumnRow row) {
        // SectionOffField undoes this through the matching disableSectionColumns call.
        row.enableSectionColumns();
    }
}
