package jcolumn.sort;

import java.awt.Component;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

/**
 * Column header renderer: draws the header's usual cell and adds the icon and font that the
 * subclass chooses for each column, such as a sort level and direction mark.
 */
public abstract class SortHeaderRenderer implements TableCellRenderer {

    /** The look and feel's own header renderer, for headers that have this one as their default. */
    private TableCellRenderer fallback;

    protected SortHeaderRenderer() {
    }

    /**
     * The icon of a header cell, or null for none. idx is the header row passed to the renderer,
     * row the model index of the column and col its view index.
     */
    public abstract Icon getIcon(JTable table, int idx, int row, int col);

    /** The font of the header cells; null keeps the header's own font. */
    protected Font getFont(JTable table) {
        JTableHeader header = table.getTableHeader();
        // A table with no header gives no font.
        return header != null ? header.getFont() : null;
    }

    private TableCellRenderer lafRenderer() {
        if (fallback == null) {
            // A fresh JTableHeader gives the look and feel's default header renderer; it is made
            // once and kept.
            TableCellRenderer renderer = new JTableHeader().getDefaultRenderer();
            // A plain DefaultTableCellRenderer is used when the look and feel offers none.
            fallback = renderer != null ? renderer : new DefaultTableCellRenderer();
        }
        return fallback;
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        JTableHeader header = table.getTableHeader();
        // When this renderer is itself the header's default, asking it would recurse without end,
        // so the look and feel's renderer draws the cell.
        TableCellRenderer base = header != null && header.getDefaultRenderer() != this
                ? header.getDefaultRenderer() : lafRenderer();
        Component c = base.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        if (c instanceof JLabel) {
            JLabel label = (JLabel) c;
            // The header row passes through as idx, the model index of the column as row, and its
            // view index as col.
            label.setIcon(getIcon(table, row, table.convertColumnIndexToModel(column), column));
            // LEADING puts the text before the icon, so the sort mark follows the title.
            label.setHorizontalTextPosition(SwingConstants.LEADING);
            Font font = getFont(table);
            // A null font keeps the one the base renderer set.
            if (font != null) {
                label.setFont(font);
            }
        }
        return c;
    }
}
