package veldaren;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * List cell renderer whose subclasses make the cell component in createCellComponent.
 */
public class BaseListCellRenderer extends DefaultListCellRenderer {

    /** Whether the cell rendered last is the list's lead cell. */
    private boolean highlighted;

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
            boolean cellHasFocus) {
        // Recorded before the subclass builds the cell, so createCellComponent can already read
        // isHighlighted; one renderer serves all cells, so it holds only for the last one.
        highlighted = cellHasFocus;
        return createCellComponent(list, value, index, isSelected, cellHasFocus);
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    /** The plain label of the value. */
    protected Component createCellComponent(JList list, Object value, int index, boolean isSelected,
            boolean cellHasFocus) {
        return super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
    }
}
