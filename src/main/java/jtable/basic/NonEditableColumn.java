package jtable.basic;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.table.TableCellRenderer;

/**
 * Base of the read-only columns. Each IColumn call is passed on to the hook its subclasses
 * override: the renderer to getCellRenderer, the cell to prepareRenderer, the cell tooltip to
 * getToolTip / getToolTipText and the width to getDefaultWidth.
 */
public abstract class NonEditableColumn implements IColumn {

    @Override
    public int getWidth() {
        return getDefaultWidth();
    }

    public int getDefaultWidth() {
        return DEFAULT_WIDTH;
    }

    public int getPreferredWidth() {
        return getWidth();
    }

    public String getColumnHeader(ColumnedTableModel model) {
        return getHeaderText();
    }

    @Override
    public final boolean isEditable(ColumnedTableModel model, Object row) {
        return false;
    }

    @Override
    public TableCellRenderer getRenderer(ColumnedTableModel model) {
        return getCellRenderer(model);
    }

    public TableCellRenderer getCellRenderer(ColumnedTableModel model) {
        return TextRenderer.DEFAULT;
    }

    @Override
    public void renderCell(ColumnedTableModel model, Object row, Component comp, boolean selected, boolean hasFocus) {
        prepareRenderer(model, row, comp, selected, hasFocus);
    }

    /** Shows the row object as text unless a subclass fills the cell itself. */
    public void prepareRenderer(ColumnedTableModel model, Object row, Component comp, boolean selected,
            boolean hasFocus) {
        if (comp instanceof JLabel) {
            ((JLabel) comp).setText(row == null ? null : row.toString());
        }
    }

    @Override
    public String getTooltipAt(ColumnedTableModel model, Object row, MouseEvent event) {
        return getToolTip(model, row, event);
    }

    public String getToolTip(ColumnedTableModel model, Object row, MouseEvent event) {
        return getToolTipText(model, row, event);
    }

    public String getToolTipText(ColumnedTableModel model, Object row, MouseEvent event) {
        return null;
    }
}
