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
        column.setValue(null, row, "GTC");
        assertEquals('1', row.getOrder().getTif());
        assertNull(column.getValue(new OrderRow()));
    }

    @Test
    public void atTheOpeningClearsRthOnlyAndIsRefusedWhereTheOrderTypeCannotTakeIt() {
        TIFColumn column = new TIFColumn();
        OrderRow limit = row(OrderType.LIMIT, '0');
        limit.getOrder().setAttribute(RthOnly.class, true);
        column.setValue(null, limit, "OPG");
        assertEquals('2', limit.getOrder().getTif());
        assertFalse(limit.getOrder().getAttributes().contains(RthOnly.class));

        OrderRow stop = row(OrderType.STOP, '0');
        column.setValue(null, stop, "OPG");
        assertEquals('0', stop.getOrder().getTif());

        column.setValue(null, stop, Integer.valueOf(1));
        column.setValue(null, stop, "  ");
        assertEquals('0', stop.getOrder().getTif());
    }

    @Test
    public void dayOnADatedOrderMeansSoonestWithoutStartOrEndTime() {
        TIFColumn column = new TIFColumn();
        OrderRow dated = row(OrderType.DATED, '1');
        dated.getOrder().setEndTime(Long.valueOf(5000));
        column.setValue(null, dated, "DAY");
        assertEquals("Soonest", dated.getOrder().getTifText());
        assertEquals(Double.MAX_VALUE, dated.getOrder().getEndTime(), 0);

        column.setValue(null, dated, "GTC");
        assertEquals("GTC", dated.getOrder().getTifText());
        assertEquals('1', dated.getOrder().getTif());
    }
}
