package jtable.basic;

import static org.junit.Assert.assertEquals;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.junit.Test;

public class TablePreferredSizeTest {

    @Test
    public void theTableTellsItsNewRowCountKeptBetweenTheMinimumAndMaximum() {
        DefaultTableModel model = new DefaultTableModel(0, 2);
        JTable table = new JTable(model);
        final List<Object> told = new ArrayList<Object>();
        table.addPropertyChangeListener(TablePreferredSize.PREFERRED_ROW_NUM, new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                told.add(evt.getNewValue());
            }
        });
        // Row counts are kept between 2 and 5.
        TablePreferredSize size = new TablePreferredSize(table, 2, 5);

        // With 0 rows the count told is the minimum, 2.
        size.updateRowCount();
        model.setRowCount(4);
        size.updateRowCount();
        model.setRowCount(10);
        size.updateRowCount();
        model.setRowCount(12);
        // 12 is kept at 5 again; PropertyChangeSupport fires nothing when the value is unchanged,
        // so only three values are told.
        size.updateRowCount();
        assertEquals("[2, 4, 5]", told.toString());
        // The height is the clamped count times the row height: 5 rows.
        assertEquals(5 * table.getRowHeight(), size.getPreferredSize(300).height);
        // The width asked for is given back unchanged.
        assertEquals(300, new TablePreferredSize(new JTable(), 1, 3).getPreferredSize(300).width);
    }
}
