package jclient.page;

import static org.junit.Assert.assertEquals;

import java.util.Collections;
import java.util.HashSet;
import java.util.Vector;

import jclient.AppContext;
import jclient.MainFrame;
import jclient.Order;
import jclient.OrderKey;
import jclient.OrderRow;
import jclient.PendingOrdersPage;
import jclient.TablePage;

import jfix.PendingType;
import jfix.StatusCodes;

import jutils.ContractDetails;

import norrivio.attribs.history.CompletedEventType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import talrenex.NewswireOwnerBinding;

/** A table's completed orders: their event types, and apart those of orders canceled or still waiting for completion. */
public class CompletedEventCollectorTest {

    private MainFrame previousFrame;
    /**
     * The test installs its own main frame, then restores the previous one and disposes this one.
     */
    private final MainFrame frame = new MainFrame("collector");
    private int nextKey = 1;

    @Before
    public void session() {
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        previousFrame = AppContext.getMainFrame();
        AppContext.getInstance().setMainFrame(frame);
    }

    @After
    public void restore() {
        AppContext.getInstance().setMainFrame(previousFrame);
        frame.dispose();
    }

    /**
     * Each order gets a distinct key, one report, and is terminated. Its submit time lies
     * tookMillis before a fixed completion instant, so durations are exact.
     */
    private Order order(CompletedEventType type, long tookMillis) {
        Order order = new Order();
        OrderKey key = new OrderKey();
        key.setValue(nextKey++);
        order.setOrderKey(key);
        order.getDetails().setCompletedEventType(type);
        Vector reports = new Vector();
        reports.add(new NewswireOwnerBinding("", 'F', null, null));
        order.setReports(reports);
        order.setTerminated(true);
        long done = 1_700_000_000_000L;
        order.setCompletedTime(new ContractDetails(done));
        order.setSubmitTime(done - tookMillis);
        return order;
    }

    private static void show(TablePage table, Order order) {
        OrderRow row = new OrderRow();
        row.setOrder(order);
        table.addRow(row);
    }

    private static HashSet<Object> set(Object... values) {
        HashSet<Object> s = new HashSet<>();
        Collections.addAll(s, values);
        return s;
    }

    @Test
    public void aTablesCompletedOrdersAreCollectedByEventType() {
        TablePage table = new TablePage() { };
        CompletedEventCollector collector = new CompletedEventCollector(table, null);
        Order filled = order(CompletedEventType.FILLED, 1000);
        Order cancelled = order(CompletedEventType.CANCELLED_BY_USER, 1000);
        cancelled.setCanceled(true);
        // This order takes exactly WINDOW_MS and is not canceled. Its type still lands among the
        // canceled ones, as an order still waiting for completion.
        Order slow = order(CompletedEventType.EXPIRED, CompletedOrdersManagerWindow.MS);
        // This order is never added to the table, so its event is ignored.
        Order elsewhere = order(CompletedEventType.CANCELLED_BY_SYSTEM, 1000);
        show(table, filled);
        show(table, cancelled);
        show(table, slow);
        for (Order o : new Order[] {filled, cancelled, slow, elsewhere}) {
            collector.getListener().onOrderEvent(o);
        }
        assertEquals(set(CompletedEventType.FILLED, CompletedEventType.CANCELLED_BY_USER, CompletedEventType.EXPIRED),
                collector.getEventTypes());
        assertEquals(set(CompletedEventType.CANCELLED_BY_USER, CompletedEventType.EXPIRED),
                collector.getCanceledEventTypes());
    }

    @Test
    public void aPendingCancelTableHearsOnlyPendingCancelOrders() {
        PendingOrdersPage table = new PendingOrdersPage() { };
        // A pending-cancel table hears only orders in PENDING_CANCEL. The PENDING_NEW order's
        // FILLED type is not collected.
        table.setPendingType(PendingType.PENDING_CANCEL);
        CompletedEventCollector collector = new CompletedEventCollector(table, null);
        Order submitting = order(CompletedEventType.FILLED, 1000);
        submitting.setStatus(StatusCodes.PENDING_NEW);
        Order cancelling = order(CompletedEventType.EXPIRED, 1000);
        cancelling.setStatus(StatusCodes.PENDING_CANCEL);
        show(table, submitting);
        show(table, cancelling);
        collector.getListener().onOrderEvent(submitting);
        collector.getListener().onOrderEvent(cancelling);
        assertEquals(set(CompletedEventType.EXPIRED), collector.getEventTypes());
        // The canceled set stays empty: the order that is heard is neither canceled nor slow.
        assertEquals(set(), collector.getCanceledEventTypes());
    }

    /**
     * This holds CompletedOrdersManager.WINDOW_MS under a shorter name.
     */
    private static final class CompletedOrdersManagerWindow {
        static final long MS = talrenex.history.CompletedOrdersManager.WINDOW_MS;
    }
}
