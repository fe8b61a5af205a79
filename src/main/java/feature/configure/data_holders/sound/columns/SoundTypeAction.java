package feature.configure.data_holders.sound.columns;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import feature.configure.data_holders.sound.SoundRow;

import jtable.basic.ColumnedTableModel;

import trader.alert.data.SoundType;

/**
 * A built-in sound of the file column's pick menu: choosing it gives the row of the sound table
 * that the menu was opened on that sound instead of a file.
 */
class SoundTypeAction extends AbstractAction {
    private final SoundEventFileColumn column;
    private final SoundType soundType;

    SoundTypeAction(SoundEventFileColumn column, SoundType soundType) {
        super(soundType.getName());
        this.column = column;
        this.soundType = soundType;
    }

    SoundType getSoundType() {
        return soundType;
    }

    public void actionPerformed(ActionEvent e) {
        JTable table = tableOf(e.getSource());
        SoundRow row = rowOf(table);
        // With no table, no selection or no sound row, the choice is ignored.
        if (row == null) {
            return;
        }
        row.setSoundType(soundType);
        // The file is cleared because a set file name would be played instead of the sound type.
        row.setFileName("");
        // Only the edited row is redrawn; rowOf took it from this same selected row.
        int index = table.getSelectedRow();
        ((ColumnedTableModel) table.getModel()).fireTableRowsUpdated(index, index);
    }

    /** The table the pick menu holding this item was shown on. */
    static JTable tableOf(Object menuItem) {
        if (!(menuItem instanceof Component)) {
            return null;
        }
        // The item sits inside the popup, whose invoker is the table it was opened on.
        JPopupMenu menu = (JPopupMenu) SwingUtilities.getAncestorOfClass(JPopupMenu.class, (Component) menuItem);
        Component invoker = menu == null ? null : menu.getInvoker();
        return invoker instanceof JTable ? (JTable) invoker : null;
    }

    /** The sound row the menu was opened on: the selected row of the table. */
    static SoundRow rowOf(JTable table) {
        if (table == null || table.getSelectedRow() < 0 || !(table.getModel() instanceof ColumnedTableModel)) {
            return null;
        }
        // The model may hold rows of other types; only a SoundRow counts.
        Object row = ((ColumnedTableModel) table.getModel()).getRow(table.getSelectedRow());
        return row instanceof SoundRow ? (SoundRow) row : null;
    }
}
