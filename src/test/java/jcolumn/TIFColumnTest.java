package jcolumn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import jclient.Order;
import jclient.OrderRow;

import norrivio.attribs.RthOnly;

import org.junit.Test;

import syvivio.OrderType;

/** The time-in-force cell: shows the order's TIF and applies the one the user picks. */
public class TIFColumnTest {

    /**
     * The TIF text is always "DAY" whatever the code, so getValue shows that it reads the text.
     */
    private static OrderRow row(OrderType type, char tif) {
        Order order = new Order();
        order.setOrderType(type);
        order.setTif(tif);
        order.setTifText("DAY");
        OrderRow row = new OrderRow();
        row.setOrder(order);
        return row;
    }

    @Test
    public void pickingATimeInForceSetsItOnTheOrder() {
        TIFColumn column = new TIFColumn();
        OrderRow row = row(OrderType.LIMIT, '0');
        assertEquals("DAY", column.getValue(row));
        // Picking "GTC" stores the code '1'.
        column.setValue(null, row, "GTC");
        assertEquals('1', row.getOrder().getTif());
        // A row without an order shows nothing.
        assertNull(column.getValue(new OrderRow()));
    }

    @Test
    public void atTheOpeningClearsRthOnlyAndIsRefusedWhereTheOrderTypeCannotTakeIt() {
        TIFColumn column = new TIFColumn();
        OrderRow limit = row(OrderType.LIMIT, '0');
        // RTH-only is set so that the test can show OPG removes it.
        limit.getOrder().setAttribute(RthOnly.class, true);
        column.setValue(null, limit, "OPG");
        // OPG stores '2' and drops the RTH-only attribute.
        assertEquals('2', limit.getOrder().getTif());
        assertFalse(limit.getOrder().getAttributes().contains(RthOnly.class));

        OrderRow stop = row(OrderType.STOP, '0');
        // A stop order refuses OPG and keeps its TIF.
        column.setValue(null, stop, "OPG");
        assertEquals('0', stop.getOrder().getTif());

        // A non-string value and a blank string are both ignored.
        column.setValue(null, stop, Integer.valueOf(1));
        column.setValue(null, stop, "  ");
        assertEquals('0', stop.getOrder().getTif());
    }

    @Test
    public void dayOnADatedOrderMeansSoonestWithoutStartOrEndTime() {
        TIFColumn column = new TIFColumn();
        OrderRow dated = row(OrderType.DATED, '1');
        // An end time is set so that clearing it can be seen.
        dated.getOrder().setEndTime(Long.valueOf(5000));
        // DAY on a dated order is shown as "Soonest", and the end time becomes the missing marker.
        column.setValue(null, dated, "DAY");
        assertEquals("Soonest", dated.getOrder().getTifText());
        assertEquals(Double.MAX_VALUE, dated.getOrder().getEndTime(), 0);

        // GTC on a dated order keeps its own text and the code '1'.
        column.setValue(null, dated, "GTC");
        assertEquals("GTC", dated.getOrder().getTifText());
        assertEquals('1', dated.getOrder().getTif());
    }

    @Test
    public void aCrossOrderTakesDayAtOnceButAnotherTifNeedsAConfirmationItCannotGetUnderTheLock() {
        TIFColumn column = new TIFColumn();
        OrderRow cross = row(OrderType.LIMIT, '1');
        cross.getOrder().setCrossOrder(true);
        // DAY is applied to a cross order without asking.
        column.setValue(null, cross, "DAY");
        assertEquals('0', cross.getOrder().getTif());

        // editRejected is static, so it is saved here and restored in finally.
        boolean rejected = jtable.basic.TableFlags.editRejected;
        try {
            jtable.basic.TableFlags.editRejected = false;
            // Under this lock the confirmation GTC needs cannot be had, so the edit is rejected
            // and the TIF stays '0'.
            synchronized (jutils.StringUtils.getLock()) {
                column.setValue(null, cross, "GTC");
            }
            assertTrue(jtable.basic.TableFlags.editRejected);
            assertEquals('0', cross.getOrder().getTif());
        } finally {
            jtable.basic.TableFlags.editRejected = rejected;
        }
    }

    @Test
    public void onlyTicketedOrdersAreEditedAndACrossOrderWindowEditsOnlyDatedOnes() {
        TIFColumn column = new TIFColumn();
        OrderRow noTicket = row(OrderType.LIMIT, '0');
        // Without a ticket the cell is not editable, and neither is a row with no order.
        assertFalse(column.isCellEditable(null, (Object) noTicket));
        assertFalse(column.isCellEditable(null, (Object) new OrderRow()));

        OrderRow limit = row(OrderType.LIMIT, '0');
        limit.getOrder().setTicket2("T1");
        assertTrue(column.isCellEditable(null, (Object) limit));
        // In a cross-order blotter window only dated orders stay editable.
        limit.getOrder().setWindowType(trader.order.WindowType.BLOTTER_CROSS_ORDER);
        assertFalse(column.isCellEditable(null, (Object) limit));

        OrderRow dated = row(OrderType.DATED, '0');
        dated.getOrder().setTicket2("T2");
        dated.getOrder().setWindowType(trader.order.WindowType.BLOTTER_CROSS_ORDER);
        assertTrue(column.isCellEditable(null, (Object) dated));
    }
}
