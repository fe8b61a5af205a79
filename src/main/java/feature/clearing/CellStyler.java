package feature.clearing;

import java.awt.Component;

import javax.swing.JTable;

/**
 * Gives a clearing table cell the colours and font of its table, with the selection colours on
 * a selected row.
 */
final class CellStyler {

    private CellStyler() {
    }

    static void applyStyle(Component cell, JTable table, int row, int column) {
        // A negative row counts as unselected and is never passed to isRowSelected.
        boolean selected = row >= 0 && table.isRowSelected(row);
        cell.setBackground(selected ? table.getSelectionBackground() : table.getBackground());
        cell.setForeground(selected ? table.getSelectionForeground() : table.getForeground());
        // The font is always the table's, whether or not the row is selected.
        cell.setFont(table.getFont());
    }
}
