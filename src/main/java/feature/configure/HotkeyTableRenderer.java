package feature.configure;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;

/**
 * Shows the cells of the hotkey popup; the keys column is bold.
 */
class HotkeyTableRenderer extends HotkeyCellRenderer {
    private final ConfigurationPopup owner;

    HotkeyTableRenderer(HotkeyPopup popup, ConfigurationPopup owner) {
        // The base class does not keep its second argument, so null is passed.
        super(popup, null);
        this.owner = owner;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int column) {
        // The base rendering runs first, clearing highlight and opacity; the font is then set on
        // top of it.
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // The font is derived on each call, so it follows the table's font. Column 1, the keys, is
        // bold.
        setFont(table.getFont().deriveFont(column == 1 ? Font.BOLD : Font.PLAIN));
        return this;
    }
}
