package feature.configure;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows the cells of the hotkey popup as plain, see-through text.
 */
class HotkeyCellRenderer extends DefaultTableCellRenderer {
    private final HotkeyPopup popup;

    HotkeyCellRenderer(HotkeyPopup popup, Object unused) {
        // The second argument is not kept.
        this.popup = popup;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int column) {
        // Passes false for selected and focused, so cells never show a selection or focus
        // highlight.
        super.getTableCellRendererComponent(table, value, false, false, row, column);
        // Not opaque, so the popup's background shows through.
        setOpaque(false);
        return this;
    }
}
