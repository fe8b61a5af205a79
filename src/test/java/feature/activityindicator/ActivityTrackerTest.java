package feature.activityindicator;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import jclient.AppContext;
import jclient.Contract2;
import jclient.Order;

public class ActivityTrackerTest {

    private final List<Order> added = new ArrayList<Order>();
    private ActivityTracker tracker;

    @Before
    public void session() {
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
    }

    @After
    public void cleanUp() {
        // Orders are taken out of the shared context, so other tests don't count them; destroying
        // the tracker stops it following the order list.
        for (Order order : added) {
            AppContext.getInstance().getOrders().remove(order);
        }
        if (tracker != null) {
            tracker.destroy();
        }
    }

    private Order order(int id, boolean active) {
        Order order = new Order();
        order.setOrderId(id);
        order.setContract(new Contract2());
        order.setActive(active);
        added.add(order);
        return order;
    }

    @Test
    public void theBadgeCountsLiveTopLevelOrdersAsTheyComeAndGo() {
        Order before = order(771001, true);
        AppContext.getInstance().getOrders().add(before);
        tracker = new ActivityTracker();
        final List<Integer> counts = new ArrayList<Integer>();
        CountListener listener = new CountListener() {
            public void countChanged(int count) {
                counts.add(count);
            }
        };
        tracker.addListener(listener);
        // The listener is added twice; the recorded counts below show one call per count change,
        // not two.
        tracker.addListener(listener);
        // The base already includes the order added before the tracker, and any others left in the
        // shared context.
        int base = tracker.count();

        Order live = order(771002, true);
        Order child = order(771003, true);
        child.setChild(true);
        Order whatIf = order(771004, true);
        whatIf.setWhatIf(true);
        Order pending = order(771005, false);
        for (Order order : new Order[] {live, child, whatIf, pending}) {
            AppContext.getInstance().getOrders().add(order);
        }
        // Of the four orders only the live one counts: the child, the what-if and the inactive
        // order do not.
        assertEquals(base + 1, tracker.count());

        AppContext.getInstance().getOrders().remove(before);
        AppContext.getInstance().getOrders().remove(child);
        assertEquals(base, tracker.count());
        // Exactly two changes were recorded: adding the live order, then removing the counted one.
        // Removing the child changes nothing.
        assertEquals("[" + (base + 1) + ", " + base + "]", counts.toString());
    }
}
