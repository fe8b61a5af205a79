package jfa.profiles;

import javax.swing.JTable;

/**
 * The row before the selected one.
 */
class PrevAction extends RowAction {

    PrevAction(JTable table) {
        super(table);
    }

    /**
     * From the first row, or with nothing selected, the result is negative and nothing moves.
     */
    int targetRow(int selected, int count) {
        return selected - 1;
    }
}
