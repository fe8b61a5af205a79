package jclient;

import java.util.concurrent.atomic.AtomicLong;

import feature.blotter.CancelRequestMessage;

import jfix.OrderId;
import jfix.TradingService;

/**
 * Sends the session's order requests, such as cancels, over the login's trading service.
 */
public class OrderController {

    private static final AtomicLong LAST_CANCEL_ID = new AtomicLong(System.currentTimeMillis());

    private final AppContext context;

    public OrderController(AppContext context) {
        this.context = context;
    }

    /**
     * Asks the server to cancel the order.
     * @return false when there is no active trading service or the send failed
     */
    public boolean cancelOrder(Order order) {
        TradingService service = context.getTradingService();
        if (service == null) {
            return false;
        }
        String account = order.getAccount() == null ? null : order.getAccount().getName();
        return service.submit(new CancelRequestMessage(account,
                new OrderId(String.valueOf(LAST_CANCEL_ID.incrementAndGet())),
                new OrderId(String.valueOf(order.getOrderId()))));
    }
}
