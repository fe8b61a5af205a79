package feature.activitymonitor.columns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import jclient.Contract2;
import jclient.Order;
import jclient.OrderRow;

import org.junit.Test;

import trader.common.tag.ActionTags;

/** The "quantity/fills" column: the tip tells an order's total and fills; partly filled working orders stand out. */
public class OrderQuantityAndFillsColumnTest {

    /**
     * Builds a row on a bare contract whose order has the given total and filled quantity;
     * showsFills decides whether the tip lists the fills at all.
     */
    private static OrderRow row(int total, int filled, boolean showsFills) {
        Order order = new Order();
        order.setTotalQuantity(total);
        order.setFilledQuantity(filled);
        order.setShowsFills(showsFills);
        OrderRow row = new OrderRow();
        row.setContract(new Contract2());
        row.setOrder(order);
        return row;
    }

    @Test
    public void theTipTellsTheTotalAndTheFills() {
        OrderQuantityAndFillsColumn column = new OrderQuantityAndFillsColumn();
        String quantity = ActionTags.QUANTITY.getLabel(":") + " ";
        String fills = ActionTags.FILLS.getLabel(":") + " ";
        // With fills shown the tip gives both, the total grouped by thousands; without them it
        // gives only the total; a total of 0 is left out, leaving only the fills.
        assertEquals(quantity + "1,000 " + fills + "400", column.getTooltip(null, row(1000, 400, true), null));
        assertEquals(quantity + "1,000", column.getTooltip(null, row(1000, 400, false), null));
        assertEquals(fills + "400", column.getTooltip(null, row(0, 400, true), null));
    }

    @Test
    public void onlyAPartlyFilledWorkingOrderIsHighlighted() {
        OrderQuantityAndFillsColumn column = new OrderQuantityAndFillsColumn();
        OrderRow row = row(100, 40, true);
        row.getOrder().setWorking(true);
        // Working alone is not enough, since partial fill must be set too; dropping working turns
        // the highlight off again.
        assertFalse(column.isHighlighted(null, row));
        row.getOrder().setPartiallyFilled(true);
        assertTrue(column.isHighlighted(null, row));
        row.getOrder().setWorking(false);
        assertFalse(column.isHighlighted(null, row));
    }
}
