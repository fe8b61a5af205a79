package veldaren;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * The renderer of a combo box's items; subclasses change the cell component that
 * createCellComponent makes, and know their combo box.
 */
public class ComboCellRenderer implements ListCellRenderer {
    private final JComboBox comboBox;
    /**
     * One renderer is shared, so every call returns the same component, reconfigured.
     */
    private final DefaultListCellRenderer base = new DefaultListCellRenderer();

    public ComboCellRenderer(JComboBox comboBox) {
        this.comboBox = comboBox;
    }

    public JComboBox getComboBox() {
        return comboBox;
    }

    /**
     * Hook for subclasses. By default an item is drawn as a plain list cell.
     */
    protected Component createCellComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        return base.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
    }

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        // All drawing goes through createCellComponent, so overriding that method alone changes
        // the cells.
        return createCellComponent(list, value, index, isSelected, cellHasFocus);
    }
}
