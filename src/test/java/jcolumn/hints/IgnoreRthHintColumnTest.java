package jcolumn.hints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import jclient.Order;
import jclient.OrderRow;

import jfix.FixOrderState;
import jfix.StopDetails;

import ji18n.Language;

import org.junit.Test;

import trader.alert.data.Alert;

/** The "ignore RTH" hint: which orders trade outside regular hours, and the tip that says why. */
public class IgnoreRthHintColumnTest {

    /**
     * A null stopResolved leaves the order without stop details, and a null alertIgnoresRth leaves
     * it without an alert.
     */
    private static Order order(FixOrderState state, Boolean stopResolved, Boolean alertIgnoresRth) {
        Order order = new Order();
        order.setState(state);
        if (stopResolved != null) {
            StopDetails stop = new StopDetails();
            stop.setResolved(stopResolved);
            order.setStopDetails(stop);
        }
        if (alertIgnoresRth != null) {
            Alert alert = new Alert(false);
            alert.setIgnoreRth(alertIgnoresRth);
            order.setAlert2(alert);
        }
        return order;
    }

    private static OrderRow row(Order order) {
        OrderRow row = new OrderRow();
        row.setOrder(order);
        return row;
    }

    @Test
    public void theHintTipExplainsAnUnresolvedStopOrAnAlert() {
        IgnoreRthHintColumn column = new IgnoreRthHintColumn();
        // A new order with an unresolved stop gets the "can change" tip, and a submitted one gets
        // the plain stop tip.
        assertEquals(Language.getString("IgnoreRthHintStopCanChange"),
                column.getTooltip(null, row(order(FixOrderState.N, false, null)), null));
        assertEquals(Language.getString("IgnoreRthHintStop"),
                column.getTooltip(null, row(order(FixOrderState.SUBMITTED, false, null)), null));
        // With an alert present, the alert tip wins even though the stop is unresolved.
        assertEquals(Language.getString("IgnoreRthHintAlert"),
                column.getTooltip(null, row(order(FixOrderState.N, false, true)), null));
        // A resolved stop, no stop or no order gives no tip.
        assertNull(column.getTooltip(null, row(order(FixOrderState.N, true, null)), null));
        assertNull(column.getTooltip(null, row(order(FixOrderState.N, null, null)), null));
        assertNull(column.getTooltip(null, row(null), null));
    }

    @Test
    public void aNewOpenOrderWithAnUnresolvedStopIgnoresRth() {
        // This holds only when all three are true: the order is new, not closed, and its stop is
        // unresolved.
        assertTrue(IgnoreRthHintColumn.shouldIgnoreRth(order(FixOrderState.N, false, null)));
        assertFalse(IgnoreRthHintColumn.shouldIgnoreRth(order(FixOrderState.N, true, null)));
        Order closed = order(FixOrderState.N, false, null);
        closed.setClosed(true);
        assertFalse(IgnoreRthHintColumn.shouldIgnoreRth(closed));
        assertFalse(IgnoreRthHintColumn.shouldIgnoreRth(order(FixOrderState.SUBMITTED, false, null)));
    }

    @Test
    public void anOrderFollowsItsAlertOrItsAutoHide() {
        // Once the stop is resolved, a submitted order takes the alert's ignore-RTH flag.
        // Auto-hide turns it on even when the alert's flag is false.
        assertTrue(IgnoreRthHintColumn.shouldIgnoreRth(order(FixOrderState.SUBMITTED, true, true)));
        assertFalse(IgnoreRthHintColumn.shouldIgnoreRth(order(FixOrderState.SUBMITTED, true, false)));
        Order autoHide = order(FixOrderState.SUBMITTED, true, false);
        autoHide.setShouldAutoHide(true);
        assertTrue(IgnoreRthHintColumn.shouldIgnoreRth(autoHide));
    }

    @Test
    public void clickingTheHintIgnoresRthOnlyForANewOrderWithAStop() {
        // The context, its features and a fresh order manager are installed so handleClick has
        // what it uses. The previous manager is put back in finally so other tests keep theirs.
        jclient.AppContext context = jclient.AppContext.getInstance();
        if (context == null) {
            context = new jclient.AppContext();
        }
        if (context.getFeatures() == null) {
            context.setFeatures(new trader.common.factory.ApplicationFactory());
        }
        trader.order.OrderManager previous = context.getOrderManager();
        context.setOrderManager(new trader.order.OrderManager(null));
        try {
            IgnoreRthHintColumn column = new IgnoreRthHintColumn();
            Order fresh = order(FixOrderState.N, false, null);
            // A click on a new order with an unresolved stop marks it modified and adds the
            // OutsideRth attribute.
            column.handleClick(null, row(fresh), null);
            assertTrue(fresh.isModified());
            assertTrue(fresh.getAttributes().contains(norrivio.attribs.OutsideRth.class));

            // Submitted orders and orders without a stop stay unmodified, and a row without an
            // order must not throw.
            Order working = order(FixOrderState.SUBMITTED, false, null);
            column.handleClick(null, row(working), null);
            assertFalse(working.isModified());
            Order noStop = order(FixOrderState.N, null, null);
            column.handleClick(null, row(noStop), null);
            assertFalse(noStop.isModified());
            column.handleClick(null, row(null), null);
        } finally {
            context.setOrderManager(previous);
        }
    }
}
