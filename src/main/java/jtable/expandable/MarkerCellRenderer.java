package jtable.expandable;

import java.awt.Color;
import java.awt.Component;

import javax.swing.UIManager;

import jclient.ColumnRow;
import jtable.row.AbstractTableRow;

/**
 * Row shading of the row-object tables: unselected odd rows get the "Table.alternateRowColor"
 * background, when the theme defines one.
 */
public final class MarkerCellRenderer {

    private MarkerCellRenderer() {
    }

    /**
     * Shades the renderer component of an unselected odd row. Returns true when it set the
     * background.
     */
    public static boolean renderAlternatingRow(AbstractTableRow model, Component comp, ColumnRow row,
            int rowIndex, int col, boolean rowSelected) {
        // Only rows 1, 3, 5… are shaded; selected rows and even rows keep the renderer's
        // background.
        if (comp == null || rowSelected || rowIndex % 2 == 0) {
            return false;
        }
        Color alternate = UIManager.getColor("Table.alternateRowColor");
        // The theme may not define the key.
        if (alternate == null) {
            return false;
        }
        comp.setBackground(alternate);
        return true;
    }
}
