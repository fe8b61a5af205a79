package portfolio.model;

import jclient.Instrument2;
import jclient.Order;
import jclient.OrderCreator;

import trader.order.OrderCallback;

/**
 * Builds an order of an investment away from the event thread; the callback gets the order once
 * it is filled in. It is sent later, with the investment's other orders.
 */
class PlaceOrderTask implements Runnable {

   private final Instrument2 contract;
   private final OrderCreator creator;
   private final OrderCallback callback;

   PlaceOrderTask(final Instrument2 contract, final OrderCreator creator, final OrderCallback callback) {
      this.contract = contract;
      this.creator = creator;
      this.callback = callback;
   }

   public void run() {
      Order order = InvestmentModel.orderManagerOf().createOrder(contract, creator);
      // The error argument is null, so the callback sees a created order. The order is not sent
      // here.
      callback.onOrderFilled(order, null);
   }
}
