/*
 * One shared label renders every cell it is asked for, so each call resets the label before
 * handing it out again. A subclass can adjust the label in prepareComponent, and getValue drives
 * the same rendering path to read back the text a cell would show.
 */
package jtable.basic;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Label renderer shared by the tables. It shows the cell value as text; a ColumnedTableModel's
 * column then fills it in through the table (see TableFlags.prepareRenderer).
 */
public class TextRenderer extends DefaultTableCellRenderer {

    /**
     * DEFAULT and PLAIN are two separate renderer instances; every other constant here refers to
     * one of those two objects, not to a new one.
     */
    public static final TextRenderer DEFAULT = new TextRenderer();
    public static final TextRenderer INSTANCE = DEFAULT;
    public static final TextRenderer RENDERER = DEFAULT;
    public static final TextRenderer DEFAULT_RENDERER = DEFAULT;
    public static final TextRenderer PLAIN = new TextRenderer();
    public static final TextRenderer PLAIN_RENDERER = PLAIN;

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // The label is shared by all cells: an icon a column set on an earlier cell must not stay.
        setIcon(null);
        // Passes the table's own column and row selection state for this cell, which can differ
        // from the isSelected flag the table supplied.
        prepareComponent(table, table.isColumnSelected(column), table.isRowSelected(row));
        return this;
    }

    /** Lets a subclass adjust the label for the table, e.g. its font; nothing by default. */
    protected void prepareComponent(JTable table, boolean colSelection, boolean rowSelection) {
    }

    /**
     * The text this renderer shows for a cell of the table.
     */
    public String getValue(JTable table, boolean isSelected, boolean hasFocus, int row, int column) {
        // Renders the model value of the cell through the full path, including prepareComponent,
        // then reads the label text. The shared label stays set up for that cell afterwards.
        getTableCellRendererComponent(table, table.getValueAt(row, column), isSelected, hasFocus, row, column);
        return getText();
    }

    /**
     * Renderer for columns that show an icon beside the text.
     */
    public static class EfficientIconRenderer extends TextRenderer {
    }

    /**
     * Renderer for columns that show an icon beside the text; the column sets the icon of each cell.
     */
    public static class IconRenderer extends TextRenderer.EfficientIconRenderer {
    }
}
