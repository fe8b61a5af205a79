/*
 * Lets the user choose how many times a row's sound repeats, from a combo box of 1 to 9. The combo
 * box is wrapped in the column's cell editor, and renderEditor selects the row's current count.
 * setValue writes the chosen Integer back to the row. Editing is possible only while the row is
 * enabled.
 */
package feature.configure.data_holders.sound.columns;

import feature.configure.data_holders.sound.SoundModel;
import feature.configure.data_holders.sound.SoundRow;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JComboBox;

import jtable.basic.ColumnedTableModel;
import jtable.basic.MiscCellEditor;

/**
 * repeat times column
 *
 */
public class SoundEventRepeatColumn extends SoundEventBaseColumn {

    /**
     * Constructor
     * 
     */
    public SoundEventRepeatColumn() {
        // Uses id 103, the same id SoundEventEnableColumn passes.
        super(103);
        m_title = "Repeat Count";
        m_width = 5;
        m_comboBox = new JComboBox();
        // Adds the values 1 through 9; 10 is excluded by the loop bound.
        for (int item = 1; item < 10; ++item) {
            m_comboBox.addItem(new Integer(item));
        }
        m_cellEditor = new MiscCellEditor(m_comboBox, false);
    }

    @Override
    public Object getCellValue(SoundRow row) {
        return row.getRepeatCount();
    }

    @Override
    public boolean isEditable(ColumnedTableModel tm, Object value) {
        // Disabled rows cannot have their repeat count edited.
        return ((SoundRow) value).isEnabled();
    }

    @Override
    public void setValue(ColumnedTableModel tm, Object value, Object editorValue) {
        ((SoundRow) value).setRepeatCount((Integer) editorValue);
    }

    @Override
    public void renderEditor(ColumnedTableModel tm, Object value, Component cellEditorComp, boolean selected) {
        SoundRow row = (SoundRow) value;
        // Because the combo box is not editable, a count outside 1 to 9 leaves the previous
        // selection in place.
        m_comboBox.setSelectedItem(row.getRepeatCount());
    }

    @Override
    public boolean acceptsClick(SoundModel soundModel, MouseEvent me) {
        return true;
    }

}
