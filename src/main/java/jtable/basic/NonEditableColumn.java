package jtable.basic;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.table.TableCellRenderer;

/**
 * Base of the read-only columns. Each IColumn call is passed on to the hook its subclasses
 * override: the renderer to getCellRenderer, the cell to prepareRenderer, the cell tooltip to
 * getToolTip / getToolTipText and the width to getDefaultWidth. A column that names its model and
 * row types (M, R) gets them typed in updateRenderer and getTooltip.
 */
public abstract class NonEditableColumn<M extends ColumnedTableModel, R> implements IColumn {

    @Override
    public int getWidth() {
        // getPreferredWidth calls this, so overriding getDefaultWidth changes both.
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
        // Runs first, so updateRenderer can overwrite the default text.
        prepareRenderer(model, row, comp, selected, hasFocus);
        // The casts are unchecked. A model or row of the wrong type fails only inside a subclass's
        // typed override.
        updateRenderer((M) model, (R) row, comp, selected, hasFocus);
    }

    /** Fills the cell from the typed model and row, after prepareRenderer; nothing by default. */
    public void updateRenderer(M model, R row, Component renderer, boolean selected, boolean focused) {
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
        // The chain goes getToolTip, getToolTipText, handleMouseEvent, getTooltipText, then the
        // typed getTooltip. Overriding any link bypasses the links after it.
        return getToolTip(model, row, event);
    }

    public String getToolTip(ColumnedTableModel model, Object row, MouseEvent event) {
        return getToolTipText(model, row, event);
    }

    public String getToolTipText(ColumnedTableModel model, Object row, MouseEvent event) {
        return handleMouseEvent(model, row, event);
    }

    /** The text for the mouse over a cell, as the tooltip shows it. */
    public String handleMouseEvent(ColumnedTableModel model, Object row, MouseEvent event) {
        return getTooltipText(model, row, event);
    }

    /** The tooltip of a cell; the typed tooltip unless a subclass gives one for any row. */
    public String getTooltipText(ColumnedTableModel model, Object row, MouseEvent event) {
        return getTooltip((M) model, (R) row, event);
    }

    /** A click on a cell goes to handleClick. */
    @Override
    public void onClick(ColumnedTableModel model, Object row, MouseEvent event) {
        // Overriding handleClick or handleMouse takes over the click.
        handleClick(model, row, event);
    }

    /** Reacts to a click on a cell; passes it to handleMouse unless a subclass handles it. */
    public void handleClick(ColumnedTableModel model, Object row, MouseEvent event) {
        handleMouse(model, row, event);
    }

    /** Reacts to the mouse on a cell; nothing by default. */
    public void handleMouse(ColumnedTableModel model, Object row, MouseEvent event) {
    }

    /** The tooltip of the cell, from the typed model and row; none by default. */
    public String getTooltip(M model, R row, MouseEvent event) {
        return null;
    }

    /** The style the column's cells are drawn in: the session's display style. */
    public int getStyle() {
        // Read on every call, so the style tracks the current display style.
        return jclient.AppContext.getInstance().getDisplayStyle();
    }
}
