package norveza;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;

import jclient.Contract2;
import jclient.Order;
import jclient.login.LoginManager;
import jfix.MessageWriter;
import jfix.OrderUtil;
import jfix.TradingService;
import trader.order.OrderManager;

import org.junit.Test;

/** The cancel orders dialog lists each order sent by its number in the session, its side and price. */
public class CancelOrdersListTest {

    @Test
    public void anOrderSentIsListedByItsNumber() {
        // submit returns true without sending anything, so transmit treats each order as sent with
        // no server.
        TradingService capture = new TradingService(null, null, 1) {
            @Override
            public boolean submit(MessageWriter request, String requestId, Listener listener) {
                return true;
            }
        };
        OrderManager manager = new OrderManager(new LoginManager() {
            @Override
            public synchronized TradingService getTradingService() {
                return capture;
            }
        });
        Order first = new Order(new Contract2(), null);
        first.setSide(OrderUtil.BUY_CODE);
        first.setQuantity(10);
        first.setPrice(19.95);
        Order second = new Order(new Contract2(), null);
        second.setSide(OrderUtil.SELL_CODE);
        second.setQuantity(10);
        second.setPrice(20.1);
        manager.transmit(first);
        manager.transmit(second);
        ArrayList<Order> working = new ArrayList<>(manager.getOrders());
        OrderListModel lines = new OrderListModel(working);
        // Numbers count from 1 in order of transmission. The price prints as the double's text, so
        // 20.1 and not 20.10.
        assertEquals("1 BUY 19.95", lines.getElementAt(0));
        assertEquals("2 SELL 20.1", lines.getElementAt(1));
    }
}
