package jcolumn.volatility;

import static org.junit.Assert.*;

import jclient.AppContext;
import jclient.ColumnRow;
import jclient.Order;

import org.junit.Before;
import org.junit.Test;

/** The check-box column of a boolean order attribute. */
public class ContinuousUpdateColumnTest {

    private ContinuousUpdateColumn column;

    @Before
    public void setUp() {
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        column = new ContinuousUpdateColumn();
    }

    private static ColumnRow rowOf(Order order) {
        ColumnRow row = new ColumnRow() { };
        row.setOrder(order);
        return row;
    }

    @Test
    public void tickingTheCellSetsAndClearsTheAttributeOnTheOrder() {
        Order order = new Order();
        // The order starts with empty attributes, so the cell reads unchecked and setValue has a
        // set to add to.
        order.setAttributes(new norrivio.Attributes());
        ColumnRow row = rowOf(order);
        assertEquals(Boolean.FALSE, column.getDisplayValue(row));

        // The table model is not needed to set the value, so null is passed.
        column.setValue((jtable.basic.ColumnedTableModel) null, row, Boolean.TRUE);
        assertTrue(order.getAttributes().contains(norrivio.attribs.ContinuousUpdate.class));
        assertEquals(Boolean.TRUE, column.getDisplayValue(row));

        column.setValue((jtable.basic.ColumnedTableModel) null, row, Boolean.FALSE);
        assertFalse(order.getAttributes().contains(norrivio.attribs.ContinuousUpdate.class));
        assertEquals(Boolean.FALSE, column.getDisplayValue(row));
    }

    @Test
    public void rowWithoutOrderShowsUncheckedAndHasNoEditor() {
        // A row without an order reads unchecked, reports no attribute and gets no editor.
        ColumnRow row = rowOf(null);
        assertEquals(Boolean.FALSE, column.getDisplayValue(row));
        assertFalse(column.hasAttribute((jtable.basic.ColumnedTableModel) null, row));
        assertNull(column.createCellEditor(new javax.swing.JTable(), null, row));
    }
}
