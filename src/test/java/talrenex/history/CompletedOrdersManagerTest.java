package talrenex.history;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

import jclient.Order;
import jutils.ContractDetails;
import talrenex.NewswireOwnerBinding;

public class CompletedOrdersManagerTest {

    private static final long T0 = 1700000000000L;

    /**
     * The order has at most one report, timed by reportTime; completed is optional.
     */
    private static Order order(long submitted, Long completed, String reportTime, boolean terminated) {
        Order o = new Order();
        Vector reports = new Vector();
        if (reportTime != null) {
            reports.add(new NewswireOwnerBinding(reportTime, 'F', null, null));
        }
        o.setReports(reports);
        o.setTerminated(terminated);
        o.setSubmitTime(submitted);
        if (completed != null) {
            o.setCompletedTime(new ContractDetails(completed));
        }
        return o;
    }

    @Test
    public void anOrderDoneWithinTheWindowAfterItsSubmitIsNotPendingCompletion() {
        long window = CompletedOrdersManager.WINDOW_MS;
        // A completion less than WINDOW_MS after submit is done; exactly WINDOW_MS later counts as
        // pending.
        assertFalse(CompletedOrdersManager.isPendingCompletion(order(T0, T0 + window - 1, "x", true)));
        assertTrue(CompletedOrdersManager.isPendingCompletion(order(T0, T0 + window, "x", true)));
        // without a completion time the last report's time counts
        String late = new ContractDetails(T0 + 60000).format();
        assertTrue(CompletedOrdersManager.isPendingCompletion(order(T0, null, late, true)));
        String soon = new ContractDetails(T0 + 1000).format();
        // With no completion time, a report 1 s after submit falls in the window, while one 60 s
        // after it does not.
        assertFalse(CompletedOrdersManager.isPendingCompletion(order(T0, null, soon, true)));
    }

    @Test
    public void missingReportsTerminationOrTimesDecideWithoutTheWindow() {
        // No reports, no termination or an unreadable report time each count as pending.
        assertTrue(CompletedOrdersManager.isPendingCompletion(order(T0, T0 + 1, null, true)));
        assertTrue(CompletedOrdersManager.isPendingCompletion(order(T0, T0 + 1, "x", false)));
        assertTrue(CompletedOrdersManager.isPendingCompletion(order(T0, null, "not a time", true)));
        // A zero submit time is not compared against the window, and the order is not pending.
        assertFalse(CompletedOrdersManager.isPendingCompletion(order(0, T0 + 60000, "x", true)));
    }
}
