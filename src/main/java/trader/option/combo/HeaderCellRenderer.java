package trader.option.combo;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

/** Draws the header cells of the combo table with the combo header panel, in the header's colors and font. */
class HeaderCellRenderer implements TableCellRenderer {
    private final ComboHeaderRenderer renderer;

    HeaderCellRenderer(ComboHeaderRenderer renderer) {
        this.renderer = renderer;
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        // With no table or no header, the panel keeps the colors and font from its last use. The
        // one panel draws every header cell.
        JTableHeader header = table != null ? table.getTableHeader() : null;
        if (header != null) {
            renderer.setForeground(header.getForeground());
            renderer.setBackground(header.getBackground());
            renderer.setFont(header.getFont());
        }
        // Header cells have no order, so no debit or credit marker is shown.
        renderer.updateLabels(value, null);
        return renderer;
    }
}
