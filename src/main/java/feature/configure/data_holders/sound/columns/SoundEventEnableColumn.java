/*
 * Shows one checkbox for each sound row and switches that sound on or off when it is toggled. The
 * checkbox state comes from SoundRow.isEnabled rather than from getCellValue, which returns null.
 * Turning a row on stores the file column's default-set name, and turning it off clears both the
 * file name and the sound type.
 */
package feature.configure.data_holders.sound.columns;

import feature.configure.data_holders.sound.SoundModel;
import feature.configure.data_holders.sound.SoundRow;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JCheckBox;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import jtable.basic.BasicCellRenderer;
import jtable.basic.ColumnedTableModel;
import jtable.basic.MiscCellEditor;

import trader.alert.data.SoundType;

public class SoundEventEnableColumn extends SoundEventBaseColumn implements ChartOrder {

    /**
     * Constructor
     */
    public SoundEventEnableColumn() {
        // Uses id 103, the same id SoundEventRepeatColumn passes.
        super(103);
        m_title = "Enabled";
        // The stock editor is used for every row because isEditable always returns true.
        m_cellEditor = MiscCellEditor.DEFAULT_EDITOR;
        m_width = 5;
    }

    @Override
    public final TableCellRenderer getRenderer(ColumnedTableModel tableModel) {
        return BasicCellRenderer.CHECKBOX_RENDERER;
    }

    @Override
    public Object getCellValue(SoundRow row) {
        return null;
    }

    @Override
    public void setValue(ColumnedTableModel tm, Object value, Object editorValue) {
        // Checks identity with Boolean.TRUE, so only that exact instance switches the row on; any
        // other value, including null, takes the clearing branch.
        if (editorValue == Boolean.TRUE) {
            ((SoundRow) value).setFileName(SoundEventFileColumn.DEFAULT_SET_NAME);
        } else {
            ((SoundRow) value).setFileName("");
            ((SoundRow) value).setSoundType((SoundType) null);
        }
        // Finds the edited row's position in the model's list so that only that row is redrawn.
        final int pos = tm.getRows().indexOf(value);
        tm.fireTableRowsUpdated(pos, pos);
    }

    /**
     * render check box cell
     */
    @Override
    public final void renderCell(ColumnedTableModel tm, Object value, Component stdRender, boolean selected, boolean noalert) {
        // The component must be a JCheckBox; any other component makes the cast throw
        // ClassCastException.
        final JCheckBox check = ((JCheckBox) stdRender);
        check.setHorizontalAlignment(SwingConstants.CENTER);
        check.setSelected(isSelected(tm, value));
    }

    @Override
    public final void renderEditor(ColumnedTableModel tm, Object value, Component cellEditorComp, boolean selected) {
        // The editor is drawn exactly like the cell, so the checkbox does not change appearance
        // when editing starts.
        renderCell(tm, value, cellEditorComp, selected, false);
    }

    private boolean isSelected(ColumnedTableModel tm, Object value) {
        return ((SoundRow) value).isEnabled();
    }

    @Override
    public boolean isEditable(ColumnedTableModel tm, Object value) {
        return true;
    }

    @Override
    public boolean acceptsClick(SoundModel soundModel, MouseEvent me) {
        return true;
    }
}
