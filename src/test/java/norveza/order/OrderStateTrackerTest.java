package norveza.order;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import jclient.Order;
import jfix.FixOrderState;

import org.junit.Test;

/** The book trader redraws an order's price points only when the order or one of its legs changed state. */
public class OrderStateTrackerTest {

    private static Order order(int id, FixOrderState state) {
        Order order = new Order();
        order.setId2(id);
        order.setFixState(state);
        return order;
    }

    @Test
    public void aStateChangeOfTheOrderOrADirectChildIsSeen() {
        Order bracket = order(1, FixOrderState.SUBMITTED);
        Order profit = order(2, FixOrderState.PRESUBMITTED);
        Order stop = order(3, FixOrderState.PRESUBMITTED);
        bracket.addChild(profit);
        bracket.addChild(stop);

        OrderStateTracker tracker = new OrderStateTracker();
        assertFalse(tracker.hasOrders());
        tracker.recordStates(bracket);
        assertTrue(tracker.hasOrders());
        // Right after a snapshot, nothing counts as changed.
        assertFalse(tracker.hasChangedOrders(bracket));

        stop.setFixState(FixOrderState.WORKING);
        assertTrue(tracker.hasChangedOrders(bracket));
        // Recording again takes a new snapshot, and that clears the change.
        tracker.recordStates(bracket);
        assertFalse(tracker.hasChangedOrders(bracket));

        bracket.setFixState(FixOrderState.FILLED);
        assertTrue(tracker.hasChangedOrders(bracket));
    }

    @Test
    public void aLegAddedAfterTheSnapshotCountsAsAChangeButAGrandchildDoesNot() {
        Order parent = order(10, FixOrderState.SUBMITTED);
        Order child = order(11, FixOrderState.SUBMITTED);
        parent.addChild(child);
        OrderStateTracker tracker = new OrderStateTracker();
        tracker.recordStates(parent);

        Order grandchild = order(12, FixOrderState.SUBMITTED);
        child.addChild(grandchild);
        grandchild.setFixState(FixOrderState.WORKING);
        // Only the order and its direct children are tracked, so a grandchild's state change is
        // not seen.
        assertFalse(tracker.hasChangedOrders(parent));

        // A child missing from the snapshot counts as a change.
        parent.addChild(order(13, FixOrderState.SUBMITTED));
        assertTrue(tracker.hasChangedOrders(parent));
    }
}
