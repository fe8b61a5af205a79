package jtable.basic;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * Base of the columns whose cells are edited in a text field. Each IColumn call is passed on to
 * the hook its subclasses override: the cell to renderValue, the editor to fillEditor, the
 * renderer to getCellRenderer and the width to getDefaultWidth.
 */
public abstract class EditableColumn implements IColumn {

    @Override
    public int getWidth() {
        // The chain goes getWidth, then getPreferredWidth, then getDefaultWidth. Overriding any
        // link changes the width of every link before it.
        return getPreferredWidth();
    }

    public int getPreferredWidth() {
        return getDefaultWidth();
    }

    public int getDefaultWidth() {
        return DEFAULT_WIDTH;
    }

    /** The id of the column in its layout; -1 when it has none. */
    public int getColumnId() {
        return -1;
    }

    @Override
    public int getColid() {
        // Gives getColumnId, which is -1 unless a subclass overrides it.
        return getColumnId();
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
        renderValue(model, row, comp, selected, hasFocus);
    }

    /** Shows the row object as text unless a subclass fills the cell itself. */
    public void renderValue(ColumnedTableModel model, Object row, Component comp, boolean selected, boolean hasFocus) {
        if (comp instanceof JLabel) {
            ((JLabel) comp).setText(row == null ? null : row.toString());
        }
    }

    @Override
    public boolean isEditable(ColumnedTableModel model, Object row) {
        // Editable by default, unlike the IColumn default, which is false.
        return true;
    }

    @Override
    public TableCellEditor getCellEditor(ColumnedTableModel model, Object row) {
        // One static editor, shared by every column and table that keeps this default.
        return MiscCellEditor.DEFAULT;
    }

    @Override
    public void renderEditor(ColumnedTableModel model, Object row, Component editorComp, boolean selected) {
        fillEditor(model, row, editorComp, selected);
    }

    /**
     * Does nothing by default.
     */
    public void fillEditor(ColumnedTableModel model, Object row, Component editorComp, boolean selected) {
    }
}
