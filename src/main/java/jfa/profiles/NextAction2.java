package jfa.profiles;

import javax.swing.JTable;

/**
 * The row after the selected one.
 */
class NextAction2 extends RowAction {

    NextAction2(JTable table) {
        super(table);
    }

    /**
     * With nothing selected (-1) this gives 0. Past the last row, nothing moves.
     */
    int targetRow(int selected, int count) {
        return selected + 1;
    }
}
