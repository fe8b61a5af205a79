package feature.calendars.columns;

import java.awt.Component;

import javax.swing.JTable;

import jtable.basic.TextRenderer;

/**
 * A calendar cell that draws no text or icon of its own unless the column gives it some; with a
 * fixed text it always shows that text.
 */
class EmptyCellRenderer extends TextRenderer {
    private final String text;

    EmptyCellRenderer(String text) {
        this.text = text;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int column) {
        // The value is passed as null so the base renders no value text. The fixed text then
        // replaces it; a null text leaves the cell blank.
        super.getTableCellRendererComponent(table, null, isSelected, hasFocus, row, column);
        setText(text);
        return this;
    }
}
