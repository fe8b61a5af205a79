package jcolumn;

import java.awt.Color;
import java.awt.Component;

import jclient.CellStyle;

/**
 * Applies the styling a row carries in its data to a rendered cell.
 */
public final class ColumnHelper {

    private ColumnHelper() {
    }

    /** A colour is the cell's text colour; a cell style gives its font and background. */
    public static void paint(Component cell, Object data) {
        // Any other data, or null, leaves the cell unchanged.
        if (data instanceof Color) {
            cell.setForeground((Color) data);
        } else if (data instanceof CellStyle) {
            CellStyle style = (CellStyle) data;
            // A null font or background in the style keeps the cell's current one.
            if (style.getFont() != null) {
                cell.setFont(style.getFont());
            }
            if (style.getBackground() != null) {
                cell.setBackground(style.getBackground());
            }
        }
    }
}
