package jtable.basic;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.table.TableCellRenderer;

/**
 * Base of the columns that may be edited. Each IColumn call is passed on to the hooks its
 * subclasses override: the cell to configureRenderer, the renderer to getCellRenderer, the
 * tooltips to getHeaderTip / getCellTip / getTooltipText, editing to isCellEditable and
 * setValueAt, and the width to getDefaultWidth.
 */
public abstract class ShowableColumn implements IColumn {

    @Override
    public int getWidth() {
        // The width always comes from getDefaultWidth; override that, not getWidth.
        return getDefaultWidth();
    }

    public int getDefaultWidth() {
        return DEFAULT_WIDTH;
    }

    @Override
    public TableCellRenderer getRenderer(ColumnedTableModel model) {
        return getCellRenderer(model);
    }

    public TableCellRenderer getCellRenderer(ColumnedTableModel model) {
        // One shared renderer serves every cell; per-cell content comes from configureRenderer, so
        // keep no column state on it.
        return TextRenderer.DEFAULT;
    }

    @Override
    public void renderCell(ColumnedTableModel model, Object row, Component comp, boolean selected, boolean hasFocus) {
        configureRenderer(model, row, comp, selected, hasFocus);
    }

    /** Shows the row object as text unless a subclass fills the cell itself. */
    public void configureRenderer(ColumnedTableModel model, Object row, Component comp, boolean selected,
            boolean hasFocus) {
        // Only labels get text, and other components are left as prepared. A null row clears the
        // text.
        if (comp instanceof JLabel) {
            ((JLabel) comp).setText(row == null ? null : row.toString());
        }
    }

    @Override
    public String getTooltip(ColumnedTableModel model) {
        return getHeaderTip(model);
    }

    public String getHeaderTip(ColumnedTableModel model) {
        // The header tip falls back to the title, which falls back to the header text.
        return getColumnTitle(model);
    }

    public String getColumnTitle(ColumnedTableModel model) {
        return getHeaderText();
    }

    @Override
    public String getTooltipAt(ColumnedTableModel model, Object row, MouseEvent event) {
        return getCellTip(model, row, event);
    }

    public String getCellTip(ColumnedTableModel model, Object row, MouseEvent event) {
        return getTooltipText(model, row, event);
    }

    public String getTooltipText(ColumnedTableModel model, Object row, MouseEvent event) {
        // No cell tip by default, so the table shows its own tooltip instead.
        return null;
    }

    @Override
    public boolean isEditable(ColumnedTableModel model, Object row) {
        return isCellEditable(model, row);
    }

    public boolean isCellEditable(ColumnedTableModel model, Object row) {
        // Read-only by default; override this together with setValueAt to allow edits.
        return false;
    }

    @Override
    public void setValue(ColumnedTableModel model, Object row, Object value) {
        setValueAt(model, row, value);
    }

    public void setValueAt(ColumnedTableModel model, Object row, Object value) {
    }
}
