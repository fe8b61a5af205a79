package portfolio.model;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import jalrotor.def.AccountSpec;
import jclient.Contract2;
import jclient.Order;

import org.junit.Test;

/** The model's pending orders, grouped by the position they trade, until the last one is done. */
public class OrderBookTest {

    /**
     * Every order is in the "Growth" model; only id, account, contract and side vary.
     */
    private static Order order(int id, String account, Contract2 contract, char side) {
        Order order = new Order(contract, null);
        order.setId2(id);
        order.setAccountSpec(new AccountSpec(account, "Growth"));
        order.setSide(side);
        return order;
    }

    @Test
    public void aPositionStaysPendingUntilEachOfItsOrdersIsDone() {
        Contract2 ibm = new Contract2();
        OrderBook book = new OrderBook();
        // The side chars '1' and '2' are the FIX buy and sell values. Here two buys and one sell
        // trade the same contract.
        Order first = order(1, "U1", ibm, '1');
        Order second = order(2, "U1", ibm, '1');
        Order sell = order(3, "U1", ibm, '2');
        book.addOrder(first);
        book.addOrder(second);
        book.addOrder(sell);

        book.removeOrder(first);
        book.removeOrder(sell);
        // an order of another account, and one never added, change nothing
        book.removeOrder(order(2, "U2", ibm, '1'));
        // A fresh contract that the book never saw.
        book.removeOrder(order(9, "U1", new Contract2(), '1'));
        // The second buy is still pending, so the book cannot be empty yet.
        assertFalse(book.isEmpty());

        book.removeOrder(second);
        assertTrue(book.isEmpty());
    }

    @Test
    public void ordersTheSessionCreatesAreKeptApartByTheirIds() {
        // A null login is enough here, since the manager is used only to create orders.
        trader.order.OrderManager manager = new trader.order.OrderManager(null);
        Contract2 ibm = new Contract2();
        jclient.OrderCreator creator = new jclient.OrderCreator(trader.order.WindowType.REBALANCE);
        creator.setAccount(new AccountSpec("U1", "Growth"));
        creator.setSide('1');
        // Both orders come from the same creator and contract. The book must tell them apart by
        // the ids the manager gives, or removing the first would empty it.
        Order first = manager.createOrder(ibm, creator);
        Order second = manager.createOrder(ibm, creator);
        OrderBook book = new OrderBook();
        book.addOrder(first);
        book.addOrder(second);

        book.removeOrder(first);
        assertFalse(book.isEmpty());
        book.removeOrder(second);
        assertTrue(book.isEmpty());
    }
}
