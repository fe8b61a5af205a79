package jfa.profiles;

import javax.swing.JTable;

/**
 * The first row.
 */
class FirstAction extends RowAction {

    FirstAction(JTable table) {
        super(table);
    }

    /**
     * Always row 0, whatever is selected. Run still skips an empty table.
     */
    int targetRow(int selected, int count) {
        return 0;
    }
}
