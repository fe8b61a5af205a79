package norveza;

import static org.junit.Assert.*;

import jclient.AppContext;
import jclient.Contract2;
import jclient.Order;
import jclient.OrderList;
import jclient.OrderCreator;
import jfix.FixOrderState;

import org.junit.Test;

/**
 * The book trader's live orders of its contract: which of them a click on the ladder works with,
 * by side, group and lot kind.
 */
public class ClickTraderOrdersTest {

    /**
     * A fixed clock, so submit times compare the same way against categorizeOrders on every run.
     */
    private static final long NOW = 1700000000000L;

    private static Order order(char side, FixOrderState state, long submitted, int group, int lotType) {
        Order o = new Order();
        o.setSide(side);
        o.setState(state);
        o.setActive(true);
        o.setSubmitTime(submitted);
        o.setGroupId(group);
        o.setLotType(lotType);
        return o;
    }

    private static OrderCreator click(char side, int group) {
        OrderCreator c = new OrderCreator();
        c.setSide(side);
        c.setGroupId(group);
        return c;
    }

    /** The session's orders of the ladder's contract, sorted by side the way the ladder loads them. */
    private static ClickTraderOrders load(Order... orders) {
        // The AppContext is made only if none exists yet, because load reads the session's order
        // list from it.
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        Contract2 contract = new Contract2();
        contract.setConid(424242);
        ClickTraderOrders book = new ClickTraderOrders();
        OrderList session = AppContext.getInstance().getOrders();
        // The orders are removed again in finally so they do not stay in the shared session list.
        // loadOrders has already taken them by then.
        try {
            for (int i = 0; i < orders.length; i++) {
                orders[i].setContract(contract);
                // Each order gets a distinct id, 9000, 9001 and so on.
                orders[i].setOrderId(9000 + i);
                session.add(orders[i]);
            }
            book.loadOrders(contract);
        } finally {
            for (Order o : orders) {
                session.remove(o);
            }
        }
        book.categorizeOrders(NOW);
        return book;
    }

    @Test
    public void onlyLiveOrdersOfThisSessionAreWorkedWith() {
        Order buy = order('1', FixOrderState.ACTIVE, NOW, 3, 0);
        Order sell = order('2', FixOrderState.ACTIVE, NOW, 3, 1);
        Order inactive = order('1', FixOrderState.ACTIVE, NOW, 3, 0);
        inactive.setActive(false);
        Order unsent = order('1', FixOrderState.N, NOW, 3, 0);
        Order filled = order('2', FixOrderState.FILLED, NOW, 3, 0);
        Order older = order('1', FixOrderState.ACTIVE, NOW - 1000, 3, 0);
        Order submitted = order('2', FixOrderState.S, NOW, 3, 2);

        ClickTraderOrders book = load(buy, sell, inactive, unsent, filled, older, submitted);

        // Of the seven orders, the inactive, unsent, filled and older ones are left out, which
        // leaves buy, sell and submitted.
        assertEquals(3, book.getActiveOrders().size());
        assertTrue(book.matchesLoneOrder(click('1', 3)));
        assertSame(buy, book.getMatchingOrder(click('1', 3)));
        // The click's group must equal the order's group.
        assertFalse("another group", book.matchesLoneOrder(click('1', 4)));
        // the submitted two-lot sell is live but not one to work with
        assertTrue(book.matchesOneLotOrder(click('2', 3)));
        assertFalse(book.matchesTwoLotOrder(click('2', 3)));
        assertFalse(book.matchesLoneOrder(click('2', 3)));
        assertSame(sell, book.getMatchingOrder(click('2', 3)));
    }

    @Test
    public void twoOrdersOnASideMatchNoSingleOrder() {
        // Two buys in group 3 and one sell: the two buys match no single order, while the lone
        // sell does.
        ClickTraderOrders book = load(order('1', FixOrderState.ACTIVE, NOW, 3, 2), order('1', FixOrderState.ACTIVE, NOW, 3, 2),
                order('2', FixOrderState.ACTIVE, NOW, 3, 2));
        assertFalse(book.matchesTwoLotOrder(click('1', 3)));
        assertTrue(book.matchesTwoLotOrder(click('2', 3)));
        // Side '5' has no orders, so nothing matches.
        assertFalse("no such side", book.matchesTwoLotOrder(click('5', 3)));

        // After clearOrders nothing is active and nothing matches.
        book.clearOrders();
        assertEquals(0, book.getActiveOrders().size());
        assertFalse(book.matchesTwoLotOrder(click('2', 3)));
    }
}
